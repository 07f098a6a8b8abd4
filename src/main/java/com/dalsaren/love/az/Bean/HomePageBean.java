// The app's profile page data: the reply of /api/user/detail, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile with albums and tags. Field names are the JSON keys. It is handed to the
 * profile fragment in a Bundle, so it and every nested class are Serializable.
 */
public class HomePageBean implements Serializable {

    private boolean is_focus;
    /** 1 shows the "chat" button instead of "flirt". */
    private int is_msg;
    private UserInfoBean user_info;
    private List<CommentListBean> comment_list;
    private List<PhotoListBean> photo_list;
    private List<VideoListBean> video_list;

    public static HomePageBean objectFromData(String str) {
        return new Gson().fromJson(str, HomePageBean.class);
    }

    public boolean getIs_focus() {
        return is_focus;
    }

    public int getIs_msg() {
        return is_msg;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public List<PhotoListBean> getPhoto_list() {
        return photo_list;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    /** The profile owner. Paths are relative to the "osspath" preference. */
    public static class UserInfoBean implements Serializable {

        private int uid;
        private String nickname;
        private String avatar;
        private String sign;
        private String birthday;
        private int sex;
        private int vip;
        private int real_is_auth;
        private int live_is_auth;
        private String sign_voice;
        private int sign_voice_time;
        private String video_call_price;
        private int height;
        private int weight;
        private String job;
        private String star;
        private String specialty;
        private String douyin_video;
        private String douyin_video_photo;
        private List<Type1Bean> type_1;
        private List<Type2Bean> type_2;
        private List<Type3Bean> type_3;
        private List<GiftStatListBean> gift_stat_list;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSign() {
            return sign;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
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

        public String getSign_voice() {
            return sign_voice;
        }

        public int getSign_voice_time() {
            return sign_voice_time;
        }

        public String getVideo_call_price() {
            return video_call_price;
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

        public String getStar() {
            return star;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getDouyin_video() {
            return douyin_video;
        }

        public String getDouyin_video_photo() {
            return douyin_video_photo;
        }

        public List<Type1Bean> getType_1() {
            return type_1;
        }

        public List<Type2Bean> getType_2() {
            return type_2;
        }

        public List<Type3Bean> getType_3() {
            return type_3;
        }

        public List<GiftStatListBean> getGift_stat_list() {
            return gift_stat_list;
        }

        /** One honour badge: image path and label. */
        public static class Type1Bean implements Serializable {

            private String info;
            private String title;

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }
        }

        /** One avatar frame: image path and label. */
        public static class Type2Bean implements Serializable {

            private String info;
            private String title;

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }
        }

        /** One mount or decoration: image path and label. */
        public static class Type3Bean implements Serializable {

            private String info;
            private String title;

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }
        }

        /** Gifts received: icon path, name and count. */
        public static class GiftStatListBean implements Serializable {

            private String url;
            private String title;
            private int num;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public int getNum() {
                return num;
            }
        }
    }

    /** One impression tag from ratings, shown as "name (num)". */
    public static class CommentListBean implements Serializable {

        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * One album photo. The album screen also adds local tiles whose photo_url is a local path or
     * the marker "phtot" for the add tile.
     */
    public static class PhotoListBean implements Serializable {

        private int id;
        private String photo_url;

        public int getId() {
            return id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }

    /**
     * One album video with its cover. The album screen also adds a tile whose photo_url is the
     * marker "video" for the add tile.
     */
    public static class VideoListBean implements Serializable {

        private int id;
        private String photo_url;
        private String video_url;

        public int getId() {
            return id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
