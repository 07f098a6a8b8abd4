// The app's search hit: one item of "list" from /api/user/search_list, parsed with Gson.
package com.dalsaren.love.az.Bean;

/**
 * One user found by keyword. Field names are the JSON keys.
 */
public class SearchendBean {

    private int uid;
    private String avatar;
    private String nickname;
    private int vip;
    private int real_is_auth;
    private int live_is_auth;
    private int sex;
    private String birthday;
    /** 0 not followed, 1 followed; flipped locally after a follow call. */
    private int is_focus;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVip() {
        return vip;
    }

    public int getReal_is_auth() {
        return real_is_auth;
    }

    public int getLive_is_auth() {
        return live_is_auth;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
