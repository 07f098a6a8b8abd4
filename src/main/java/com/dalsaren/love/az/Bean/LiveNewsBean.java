// The app's in-call room message: the "data" object of an MQTT message on room/<id>, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

/**
 * One in-call message. Field names are the JSON keys.
 */
public class LiveNewsBean {

    /** Text, or for gifts JSON text with effect_url_silent, title and bag_gift_id. */
    private String msg_content;
    private String nickname;
    /** 1 typed text, 2 camera on/off notice, 3 gift. */
    private int subtype;
    private int uid;
    /** When non-zero, seconds left before the call ends (low balance). */
    private int start_count_down;

    public static LiveNewsBean objectFromData(String str) {
        return new Gson().fromJson(str, LiveNewsBean.class);
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getUid() {
        return uid;
    }

    public int getStart_count_down() {
        return start_count_down;
    }
}
