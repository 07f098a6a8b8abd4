// The app's top-up offer: the reply of /api/pay/gold_info, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Balance, gold packages and payment channels. Field names are the JSON keys. The nested
 * classes travel in Intents, so they are Serializable.
 */
public class Gold implements Serializable {

    private UserInfoBean user_info;
    private List<GoldInfoBean> gold_info;
    private List<PayListBean> pay_list;

    public static Gold objectFromData(String str) {
        return new Gson().fromJson(str, Gold.class);
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<GoldInfoBean> getGold_info() {
        return gold_info;
    }

    public List<PayListBean> getPay_list() {
        return pay_list;
    }

    /** The caller's balance. */
    public static class UserInfoBean implements Serializable {

        private int live_gold;

        public int getLive_gold() {
            return live_gold;
        }
    }

    /** One gold package. */
    public static class GoldInfoBean implements Serializable {

        /** Sent back as goods_id; Gson also accepts a JSON number here. */
        private String id;
        private int gold;
        /** Price in yuan, kept as sent (Gson also accepts a JSON number here). */
        private String money;
        /** Optional label, may be "" or missing. */
        private String info;

        public String getId() {
            return id;
        }

        public int getGold() {
            return gold;
        }

        public String getMoney() {
            return money;
        }

        public String getInfo() {
            return info;
        }
    }

    /** One payment channel. */
    public static class PayListBean implements Serializable {

        /** Sent as the order "type". */
        private int pay_type;
        /** How the order reply is handled: 4 WeChat SDK, 3 Alipay SDK, 5/2 UnionPay, else web page. */
        private int type;
        /** 1 WeChat button, 2 Alipay button. */
        private int type1;
        private String icon;
        private String title;

        public int getPay_type() {
            return pay_type;
        }

        public int getType() {
            return type;
        }

        public int getType1() {
            return type1;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
