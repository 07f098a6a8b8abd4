package com.dalsaren.love.az.Util;

/**
 * Listener for a finished WeChat sign-in: the auth code and the state string, sent through
 * SuccessMessage.WeChatLogin.
 */
public interface WeChatLogin {
    void Success(String code, String state);
}
