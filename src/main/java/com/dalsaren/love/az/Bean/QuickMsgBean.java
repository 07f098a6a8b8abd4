// The app's quick message: one item of "list" from /api/user/get_quick_msg, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

/**
 * One saved quick message. Field names are the JSON keys.
 */
public class QuickMsgBean {

    /** 1 text, 2 voice (content is JSON text {"url","time"}), 3 or 9 image path. */
    private int type;
    private String content;

    public static QuickMsgBean objectFromData(String str) {
        return new Gson().fromJson(str, QuickMsgBean.class);
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
