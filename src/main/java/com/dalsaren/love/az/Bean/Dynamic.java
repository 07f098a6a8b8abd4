// The app's moments page: the reply of /api/media/dynamic_list (and dynamic_list_by_uid), parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of posts ("dynamics"). Field names are the JSON keys.
 */
public class Dynamic {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One post. get_dynamic_info sends it without user_info and gives the author as a sibling
     * object, which the caller attaches with setUser_info.
     */
    public static class ListBean {

        private int id;
        private int uid;
        private String content;
        /** 1 images, 2 video. */
        private int type;
        /** Comma-joined image paths, or one video path. */
        private String info;
        private String add_time;
        private int like_num;
        private int comment_num;
        private int is_like;
        private int is_msg;
        private UserInfoBean user_info;

        public static ListBean objectFromData(String str) {
            return new Gson().fromJson(str, ListBean.class);
        }

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getInfo() {
            return info;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_msg() {
            return is_msg;
        }

        public void setIs_msg(int is_msg) {
            this.is_msg = is_msg;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /** The post author's card. */
        public static class UserInfoBean {

            private String nickname;
            private String avatar;
            private int sex;
            private String birthday;
            private int vip;
            private int real_is_auth;
            private int live_is_auth;

            public static UserInfoBean objectFromData(String str) {
                return new Gson().fromJson(str, UserInfoBean.class);
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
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
        }
    }
}
