/*
 * Models one call room's data parsed by Gson: the room and its viewer and actor uids, the call
 * type and duration, a short user summary, two lists of labelled codes, and the gold and income
 * figures. The nested classes are static and have their own objectFromData, so each can also be
 * parsed from a standalone JSON object. Gson matches keys to field names and leaves missing fields
 * at 0, false or null.
 */
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.util.List;

public class RoomInfo {

    private int viewer_uid;
    private int actor_uid;
    private int room_id;
    private int call_duration;
    private int call_type;
    private UserInfoBean user_info;
    /**
     * list_good and list_bad hold entries of the same shape but separate classes, so each is
     * parsed on its own; either list is null when its key is absent.
     */
    private List<ListGoodBean> list_good;
    private List<ListBadBean> list_bad;
    /**
     * gold_info is kept as a string while viewer_gold is an int and actor_income a double; each is
     * stored exactly as parsed, with no conversion between them.
     */
    private String gold_info;
    private int viewer_gold;
    /**
     * As a double, actor_income accepts both whole and fractional JSON numbers, while the int
     * fields reject fractions.
     */
    private double actor_income;

    public static RoomInfo objectFromData(String str) {

        return new Gson().fromJson(str, RoomInfo.class);
    }
    public int getCall_type() {
        return call_type;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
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

    public double getActor_income() {
        return actor_income;
    }

    public void setActor_income(double actor_income) {
        this.actor_income = actor_income;
    }

    public int getViewer_gold() {
        return viewer_gold;
    }

    public void setViewer_gold(int viewer_gold) {
        this.viewer_gold = viewer_gold;
    }

    public int getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(int call_duration) {
        this.call_duration = call_duration;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }
    public String getGold_info() {
        return gold_info;
    }

    public void setGold_info(String gold_info) {
        this.gold_info = gold_info;
    }

    public List<ListGoodBean> getList_good() {
        return list_good;
    }

    public void setList_good(List<ListGoodBean> list_good) {
        this.list_good = list_good;
    }

    public List<ListBadBean> getList_bad() {
        return list_bad;
    }

    public void setList_bad(List<ListBadBean> list_bad) {
        this.list_bad = list_bad;
    }

    /**
     * A smaller user summary than ConversBean's; Gson ignores any extra JSON keys, so only
     * nickname, uid and avatar are kept.
     */
    public static class UserInfoBean {

        private String nickname;
        private int uid;
        private String avatar;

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

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * code_id and code are separate ints, each read from its own key; neither is derived from the
     * other.
     */
    public static class ListGoodBean {

        private String name;
        private int code_id;
        private int code;

        public static ListGoodBean objectFromData(String str) {
            return new Gson().fromJson(str, ListGoodBean.class);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode_id() {
            return code_id;
        }

        public void setCode_id(int code_id) {
            this.code_id = code_id;
        }
    }

    /**
     * Same fields as ListGoodBean but a distinct type, so the two lists cannot be mixed without
     * conversion.
     */
    public static class ListBadBean {

        private String name;
        private int code_id;
        private int code;

        public static ListBadBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBadBean.class);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode_id() {
            return code_id;
        }

        public void setCode_id(int code_id) {
            this.code_id = code_id;
        }
    }
}
