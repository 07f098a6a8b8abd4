package com.dalsaren.love.az.Util;

/**
 * Listener asked to reload its data, sent through SuccessMessage.UpData.
 */
public interface UpData {
    void UpData();
}
