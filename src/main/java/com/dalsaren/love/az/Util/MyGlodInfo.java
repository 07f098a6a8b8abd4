package com.dalsaren.love.az.Util;

/**
 * Listener for a new gold balance, sent through SuccessMessage.MyGold.
 */
public interface MyGlodInfo {
    void MyGlodInfo(int glod);
}
