package com.dalsaren.love.az.Util;

/**
 * Listener that shows a tip with a title and a message, sent through SuccessMessage.showVideoTip.
 */
public interface VideoTip {
    void showVideoTip(String title, String message);
}
