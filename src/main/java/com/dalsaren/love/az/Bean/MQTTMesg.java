// The app's chat push: an MQTT payload {"type":1,"data":{...}}, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

/**
 * One pushed chat message. Field names are the JSON keys; userid (the receiving account) is
 * not in the payload and is set locally before the message is stored.
 */
public class MQTTMesg {

    private DataBean data;
    private int userid;

    public static MQTTMesg objectFromData(String str) {
        return new Gson().fromJson(str, MQTTMesg.class);
    }

    public DataBean getData() {
        return data;
    }

    public int getUserid() {
        return userid;
    }

    /** Not called by the visible code; for whoever builds the message before DBUtils.sava. */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    /** The message itself. chat_id is the other party's uid from the receiver's view. */
    public static class DataBean {

        private int chat_id;
        private int chat_type;
        private String msg_content;
        private int msg_type;
        /** Epoch milliseconds. */
        private long mtime;
        private int send_uid;
        private double income;
        private UserInfoBean user_info;

        public int getChat_id() {
            return chat_id;
        }

        public int getChat_type() {
            return chat_type;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public long getMtime() {
            return mtime;
        }

        public int getSend_uid() {
            return send_uid;
        }

        public double getIncome() {
            return income;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /** The sender's name and avatar path. */
        public static class UserInfoBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
