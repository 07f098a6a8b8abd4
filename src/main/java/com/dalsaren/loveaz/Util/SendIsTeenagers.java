/*
 * Callback whose send method passes a single int isTeenagers value to implementers.
 */
package com.dalsaren.loveaz.Util;

public interface SendIsTeenagers {
    void send(int isTeenagers);
}
