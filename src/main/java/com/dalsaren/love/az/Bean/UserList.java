// The app's video-card page: the reply of /api/user/get_user_list with flag 2, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users with a short video. Field names are the JSON keys. The list is handed to
 * the video screen in an Intent, so the entries are Serializable.
 */
public class UserList implements Serializable {

    private boolean has_more;
    private List<ListBean> list;

    public static UserList objectFromData(String str) {
        return new Gson().fromJson(str, UserList.class);
    }

    public boolean getHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One user card. Paths are relative to the "osspath" preference. */
    public static class ListBean implements Serializable {

        private int uid;
        private String avatar;
        private String nickname;
        private int sex;
        private int real_is_auth;
        private int live_is_auth;
        private int vip;
        private String birthday;
        /** 1 online, 2 in a call, anything else busy. */
        private int video_status;
        private String job;
        private String sign;
        /** Gold per minute, kept as sent (Gson also accepts a JSON number here). */
        private String video_call_price;
        private String douyin_video;
        private String douyin_video_photo;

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

        public int getVideo_status() {
            return video_status;
        }

        public String getJob() {
            return job;
        }

        public String getSign() {
            return sign;
        }

        public String getVideo_call_price() {
            return video_call_price;
        }

        public String getDouyin_video() {
            return douyin_video;
        }

        public String getDouyin_video_photo() {
            return douyin_video_photo;
        }
    }
}
