/*
 * Holds one video message decoded from JSON with Gson, plus a nested UserInfoBean for the sender's
 * profile. Gson matches JSON keys to the field names exactly as written, so a key like "is_actor"
 * fills the field is_actor. A key missing from the JSON leaves its field at the Java default: 0
 * for ints, false for the boolean, and null for strings and user_info. The getters and setters
 * only read and write those fields; nothing is checked or converted.
 */
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

public class VideoBean {

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    /**
     * Returns false when the JSON had no "is_actor" key, the same as an explicit false.
     */
    public boolean getIs_actor() {
        return is_actor;
    }

    public void setIs_actor(boolean is_actor) {
        this.is_actor = is_actor;
    }

    public String getMy_stream_id() {
        return my_stream_id;
    }

    public void setMy_stream_id(String my_stream_id) {
        this.my_stream_id = my_stream_id;
    }

    public String getViewer_stream_id() {
        return viewer_stream_id;
    }

    public void setViewer_stream_id(String viewer_stream_id) {
        this.viewer_stream_id = viewer_stream_id;
    }

    public String getActor_stream_id() {
        return actor_stream_id;
    }

    public void setActor_stream_id(String actor_stream_id) {
        this.actor_stream_id = actor_stream_id;
    }

    public int getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    /**
     * Returns null when the JSON had no "user_info" object, so callers must check before reading
     * profile fields.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Gson fills this from the "user_info" object inside a VideoBean payload, or objectFromData
     * builds it from a standalone JSON string.
     */
    public static class UserInfoBean {

        private int uid;
        private String nickname;
        private String avatar;
        private int video_call_price;
        private String chat_video;

        /**
         * Creates a new Gson on each call and maps the string directly onto this class; Gson
         * returns null for null input and throws on malformed JSON.
         */
        public static UserInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, UserInfoBean.class);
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

        public int getVideo_call_price() {
            return video_call_price;
        }

        public void setVideo_call_price(int video_call_price) {
            this.video_call_price = video_call_price;
        }

        public String getChat_video() {
            return chat_video;
        }

        public void setChat_video(String chat_video) {
            this.chat_video = chat_video;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }


    /**
     * These names are the JSON keys themselves, so renaming any field stops Gson from filling it.
     */
    private String token;
    private int msg_type;
    private int room_id;
    private boolean is_actor;
    private String my_stream_id;
    private String viewer_stream_id;
    private String actor_stream_id;
    private int record_type;
    private int type;
    private int a_type;
    private int send_uid;
    private int screenshot_time;
    private UserInfoBean user_info;

    /**
     * Decodes the whole message, including the nested user_info object, in one Gson pass.
     */
    public static VideoBean objectFromData(String str) {

        return new Gson().fromJson(str, VideoBean.class);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getA_type() {
        return a_type;
    }

    public void setA_type(int a_type) {
        this.a_type = a_type;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getScreenshot_time() {
        return screenshot_time;
    }

    public void setScreenshot_time(int screenshot_time) {
        this.screenshot_time = screenshot_time;
    }
}
