/*
 * Callback interface with one no-argument method, NoUnRead, for implementers to define.
 */
package com.dalsaren.loveaz.Util;

public interface NoUnRead {
    void NoUnRead();
}
