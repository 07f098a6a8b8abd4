package com.dalsaren.love.az.Util;

/**
 * Listener handed fresh user info (a JSON string), sent through SuccessMessage.UpUser.
 */
public interface UpUser {
    void UpUser(String userInfo);
}
