// The app's comment page: the reply of /api/media/dynamic_comment_list, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of comments on a post. Field names are the JSON keys.
 */
public class CommentListBean {

    private List<ListBean> list;

    public static CommentListBean objectFromData(String str) {
        return new Gson().fromJson(str, CommentListBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One comment with its author. */
    public static class ListBean {

        private int uid;
        private String content;
        /** "yyyy-MM-dd HH:mm:ss" text. */
        private String add_time;
        private UserInfoBean user_info;

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /** The comment author's card. */
        public static class UserInfoBean {

            private String avatar;
            private String nickname;
            private int vip;
            private int sex;
            private String birthday;
            private int real_is_auth;
            private int live_is_auth;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getVip() {
                return vip;
            }

            public int getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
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
