/*
 * Callback interface that hands one String message to its implementer's onSuccess.
 */
package com.dalsaren.love.az.Util;

public interface ChatMessage {
    void onSuccess(String msg);
}
