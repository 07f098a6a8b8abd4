// Plain LitePal model of the app's system inbox: one row per system message pushed to the user.
package com.dalsaren.love.az.DB;

import org.litepal.crud.LitePalSupport;

/**
 * System-message row stored with LitePal; field names are the column names used in the app's
 * where/order clauses (userid, mtime).
 */
public class MsgXTTable extends LitePalSupport {

    private int chat_id;
    /** JSON text with "tips" (and for types 10/30 an optional user_info). */
    private String msg_content;
    private int msg_type;
    /** Epoch milliseconds. */
    private long mtime;
    private int send_uid;
    private int unread;
    private String nickname;
    /** Path relative to the "osspath" preference. */
    private String avatar;
    /** The signed-in account that owns this row. */
    private int userid;

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
