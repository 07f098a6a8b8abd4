// The app's rating list: the reply of /api/user/get_user_eva_list, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Ratings other users gave after calls. Field names are the JSON keys.
 */
public class FriendBean {

    private List<ListBean> list;

    public static FriendBean objectFromData(String str) {
        return new Gson().fromJson(str, FriendBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One rating: the rater, the comment text and the star score. */
    public static class ListBean {

        private UserInfoBean user_info;
        private String comment;
        /** Stars, 0 to 5; shown on a rating bar. */
        private float score;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getComment() {
            return comment;
        }

        public float getScore() {
            return score;
        }

        /** The rater's card. */
        public static class UserInfoBean {

            private String avatar;
            private String nickname;
            private int sex;
            private String birthday;
            private int real_is_auth;
            private int live_is_auth;
            private int vip;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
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

            public int getVip() {
                return vip;
            }
        }
    }
}
