/*
 * Listener that SuccessMessage.sendVideo passes its single string to.
 */
package com.dalsaren.love.az.Util;

public interface SendGiftVideo {

    public void onSuccessvideo(String s);
}
