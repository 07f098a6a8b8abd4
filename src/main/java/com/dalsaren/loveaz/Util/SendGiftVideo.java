/*
 * Callback onSuccessvideo receives a single gift string from whichever code calls it.
 */
package com.dalsaren.loveaz.Util;

public interface SendGiftVideo {
    void onSuccessvideo(String gift);
}
