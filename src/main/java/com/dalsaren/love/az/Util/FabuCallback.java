/*
 * Callback interface with a single no-argument Callback method, passing no data.
 */
package com.dalsaren.love.az.Util;

public interface FabuCallback {
    void Callback();
}
