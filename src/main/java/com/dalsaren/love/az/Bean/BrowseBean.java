// The app's visitor entry: one item of "visit_list" from /api/user/get_search_list.
package com.dalsaren.love.az.Bean;

/**
 * A recent visitor shown on the search screen. Gson fills it; field names are the JSON keys.
 */
public class BrowseBean {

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
