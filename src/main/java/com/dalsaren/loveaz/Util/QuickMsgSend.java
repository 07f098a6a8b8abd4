/*
 * Callback that passes an int id and a message string through send.
 */
package com.dalsaren.loveaz.Util;

public interface QuickMsgSend {
    void send(int id,String msg);
}
