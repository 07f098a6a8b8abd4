/*
 * Declares a single no-argument callback, GonNoO, that returns nothing.
 */
package com.dalsaren.love.az.Util;

public interface GonNo {
   void GonNoO();
}
