// The app's "guess you like" entry: one item of "like_list" / "list" from the search screen calls.
package com.dalsaren.love.az.Bean;

/**
 * A suggested user on the search screen. Gson fills it; field names are the JSON keys.
 */
public class LikeBean {

    private int uid;
    /** Path relative to the "osspath" preference. */
    private String avatar;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
