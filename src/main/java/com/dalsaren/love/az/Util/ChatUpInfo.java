/*
 * Callback interface that passes one int count, named unread, to its implementer.
 */
package com.dalsaren.love.az.Util;

public interface ChatUpInfo {
    void ChatUpInfo(int unread);
}
