/*
 * A callback that receives a message string; an implementation may throw JSONException while
 * handling it.
 */
package com.dalsaren.love.az.Util;

import org.json.JSONException;

public interface IGetMessageCallBack {

    void setMessage(String message) throws JSONException;
}
