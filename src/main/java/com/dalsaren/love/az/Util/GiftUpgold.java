/*
 * Callback interface that passes one int value, named gift, to its implementer.
 */
package com.dalsaren.love.az.Util;

public interface GiftUpgold {
    void GiftUpgold(int gift);
}
