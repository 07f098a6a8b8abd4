package com.dalsaren.love.az.Util;

/**
 * Listener of the video call screen: call signal types and the screenshot interval, sent through
 * SuccessMessage.DistributeType and DistributeTime.
 */
public interface VideoType {
    void getType(int type);

    void setScreentime(int screentime);
}
