/*
 * Listener that SuccessMessage.sendChat hands all five of its values to, unchanged.
 */
package com.dalsaren.love.az.Util;

public interface SendGiftChat {

    public void onSuccessChat(String s,int typeid,int category,long gid,int num);
}
