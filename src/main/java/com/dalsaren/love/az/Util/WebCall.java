package com.dalsaren.love.az.Util;

/**
 * Listener handed a message (a JSON string) for the web screen, sent through
 * SuccessMessage.sendWebCall.
 */
public interface WebCall {
    void WebCall(String json);
}
