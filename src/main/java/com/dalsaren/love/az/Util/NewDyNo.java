package com.dalsaren.love.az.Util;

/**
 * Listener told that new dynamic notices arrived, sent through SuccessMessage.NewDyNo.
 */
public interface NewDyNo {
    void NewDyNo();
}
