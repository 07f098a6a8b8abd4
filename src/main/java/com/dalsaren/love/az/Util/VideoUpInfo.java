package com.dalsaren.love.az.Util;

/**
 * Listener handed the new live gold balance, sent through SuccessMessage.VideoInfo.
 */
public interface VideoUpInfo {
    void VideoUpInfo(int liveGold);
}
