/*
 * Callback onSuccessChat receives a friend string, gift and count ints, a uid and a type.
 */
package com.dalsaren.loveaz.Util;

public interface SendGiftChat {
    void onSuccessChat(String friend, int gift, int num,long uid,int type);
}
