/*
 * Listener that SuccessMessage.sendTeenagers passes its int state to.
 */
package com.dalsaren.love.az.Util;

public interface SendIsTeenagers {
    public void send(int type);
}
