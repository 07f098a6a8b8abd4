// Plain LitePal model of the app's conversation index: one row per (chat_id, userid), holding the latest message.
package com.dalsaren.love.az.DB;

import org.litepal.crud.LitePalSupport;

/**
 * Conversation list row stored with LitePal; field names are the column names used in the
 * app's where/order clauses (chat_id, userid, mtime, unread). id is LitePal's row id.
 */
public class MsgIndexTable extends LitePalSupport {

    private int id;
    /** The other party's uid. */
    private int chat_id;
    private String msg_content;
    private int msg_type;
    /** Epoch milliseconds of the latest message. */
    private long mtime;
    private int send_uid;
    private int unread;
    private String nickname;
    /** Path relative to the "osspath" preference. */
    private String avatar;
    /** The signed-in account that owns this row. */
    private int userid;

    public int getId() {
        return id;
    }

    public int getChat_id() {
        return chat_id;
    }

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

    public int getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getNickname() {
        return nickname;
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
