/*
 * Holds one chat message parsed from JSON with Gson, whose keys match the snake_case field names;
 * the setters let code fill in or change fields after parsing.
 */
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

public class ChatMessages {

    private String msg_content;
    private int msg_type;
    private long mtime;
    private int chat_type;
    private int chat_id;
    private int send_uid;
    private double income;
    /**
     * Gson fills fields by name, ignores JSON keys that have no matching field and leaves missing
     * ones at 0 or null; a value that doesn't fit its field type, such as text for msg_type, makes
     * fromJson throw JsonSyntaxException.
     */
    public static ChatMessages objectFromData(String str) {

        return new Gson().fromJson(str, ChatMessages.class);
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

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getChat_id() {
        return chat_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public int getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }
}
