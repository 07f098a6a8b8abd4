/*
 * Models a paged list response of call records parsed by Gson. The top level carries ok, status
 * and a has_more flag. Each list entry ties together a room, its viewer and actor uids, three
 * timing numbers, a nested user summary and a nested evaluation. Every class has its own
 * objectFromData, so any level can be parsed from its own JSON fragment, and Gson matches JSON
 * keys to field names directly.
 */
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

public class ConversBean {

    /**
     * Gson sets this from the has_more key by field name, not through getHas_more; when the key is
     * absent it stays false.
     */
    private boolean has_more;
    private int ok;
    private int status;
    /**
     * Null when the response has no list key; an empty JSON array gives an empty list.
     */
    private List<ListBean> list;

    public static ConversBean objectFromData(String str) {

        return new Gson().fromJson(str, ConversBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean getHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so Gson can create it without an outer ConversBean instance.
     */
    public static class ListBean {

        private int room_id;
        private int viewer_uid;
        private int actor_uid;
        /**
         * answer_time, hand_up_time and call_duration are stored as ints exactly as sent, with no
         * conversion or check; a value outside int range or with a fraction makes parsing fail.
         */
        private int answer_time;
        private int hand_up_time;
        private int call_duration;
        /**
         * Either nested object is null when its key is missing, and getUser_info() or
         * getEva_info() then returns null.
         */
        private UserInfoBean user_info;
        private EvaInfoBean eva_info;

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getViewer_uid() {
            return viewer_uid;
        }

        public void setViewer_uid(int viewer_uid) {
            this.viewer_uid = viewer_uid;
        }

        public int getActor_uid() {
            return actor_uid;
        }

        public void setActor_uid(int actor_uid) {
            this.actor_uid = actor_uid;
        }

        public int getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(int answer_time) {
            this.answer_time = answer_time;
        }

        public int getHand_up_time() {
            return hand_up_time;
        }

        public void setHand_up_time(int hand_up_time) {
            this.hand_up_time = hand_up_time;
        }

        public int getCall_duration() {
            return call_duration;
        }

        public void setCall_duration(int call_duration) {
            this.call_duration = call_duration;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public EvaInfoBean getEva_info() {
            return eva_info;
        }

        public void setEva_info(EvaInfoBean eva_info) {
            this.eva_info = eva_info;
        }

        /**
         * Per-entry user summary; vip_exp and birthday stay as the strings that were sent and are
         * not parsed into dates here.
         */
        public static class UserInfoBean {

            private String nickname;
            private int sex;
            private String avatar;
            private int vip;
            private String vip_exp;
            private String birthday;
            /**
             * real_is_auth and live_is_auth are ints, so JSON true or false for them fails
             * parsing, while numbers pass through unchanged.
             */
            private int real_is_auth;
            private int live_is_auth;
            private int uid;
            private int vip_rest_day;

            public static UserInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, UserInfoBean.class);
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public String getVip_exp() {
                return vip_exp;
            }

            public void setVip_exp(String vip_exp) {
                this.vip_exp = vip_exp;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getReal_is_auth() {
                return real_is_auth;
            }

            public void setReal_is_auth(int real_is_auth) {
                this.real_is_auth = real_is_auth;
            }

            public int getLive_is_auth() {
                return live_is_auth;
            }

            public void setLive_is_auth(int live_is_auth) {
                this.live_is_auth = live_is_auth;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getVip_rest_day() {
                return vip_rest_day;
            }

            public void setVip_rest_day(int vip_rest_day) {
                this.vip_rest_day = vip_rest_day;
            }
        }

        /**
         * Score and free-text comment attached to one entry; score defaults to 0 and comment to
         * null when absent.
         */
        public static class EvaInfoBean {

            private int score;
            private String comment;

            public static EvaInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, EvaInfoBean.class);
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
