// The app's post-notice page: the reply of /api/media/get_dynamic_message, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of likes and comments on the user's own posts. Field names are the JSON keys.
 */
public class NoticeBean {

    private boolean has_more;
    private List<ListBean> list;

    public static NoticeBean objectFromData(String str) {
        return new Gson().fromJson(str, NoticeBean.class);
    }

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One notice. */
    public static class ListBean {

        /** 1 like, 3 comment. */
        private int msg_type;
        private UserInfoBean user_info;
        private int dynamic_id;
        private DynamicInfoBean dynamic_info;
        private String content;
        private String add_time;

        public int getMsg_type() {
            return msg_type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public int getDynamic_id() {
            return dynamic_id;
        }

        public DynamicInfoBean getDynamic_info() {
            return dynamic_info;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        /** Who liked or commented. */
        public static class UserInfoBean {

            private int uid;
            private String avatar;
            private String nickname;

            public int getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /** The post concerned: its media, comma-joined image paths or one video path. */
        public static class DynamicInfoBean {

            private String info;

            public String getInfo() {
                return info;
            }
        }
    }
}
