/*
 * Callback interface with one no-argument close method for the implementer.
 */
package com.dalsaren.love.az.Util;

public interface CloseAct {
    void close();
}
