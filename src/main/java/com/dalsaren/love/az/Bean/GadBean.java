// The app's user-card page: the reply of /api/user/get_user_list for every flag but 2, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of user cards. Field names are the JSON keys.
 */
public class GadBean {

    private boolean has_more;
    private List<ListBean> list;

    public static GadBean objectFromData(String str) {
        return new Gson().fromJson(str, GadBean.class);
    }

    public boolean getHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One user card. */
    public static class ListBean {

        private int uid;
        private String avatar;
        private String nickname;
        private int sex;
        private int real_is_auth;
        private int live_is_auth;
        private int vip;
        private String birthday;
        private String star;
        private int height;
        private int weight;
        private String job;
        /** 1 shows the "chat" button instead of "flirt". */
        private int is_msg;
        /** 1 online, 2 in a call, anything else busy. */
        private int video_status;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getReal_is_auth() {
            return real_is_auth;
        }

        public int getLive_is_auth() {
            return live_is_auth;
        }

        public int getVip() {
            return vip;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getStar() {
            return star;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getJob() {
            return job;
        }

        public int getIs_msg() {
            return is_msg;
        }

        public void setIs_msg(int is_msg) {
            this.is_msg = is_msg;
        }

        public int getVideo_status() {
            return video_status;
        }
    }
}
