/*
 * Callback interface that passes a single string to its implementer.
 */
package com.dalsaren.love.az.Util;

public interface LiveNews {
    void onLiveNews(String s);
}
