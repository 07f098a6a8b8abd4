// The app's gift entry: one item of the cached "gift" catalogue or of the backpack list, parsed with Gson.
package com.dalsaren.love.az.Bean;

import com.google.gson.Gson;

/**
 * One gift. Field names are the JSON keys; show_send is local selection state only.
 */
public class GiftBean {

    private int id;
    /** Backpack entry id (backpack gifts only). */
    private int pack_id;
    /** Count left in the backpack. */
    private int gift_num;
    /** 3 lucky bag, 4 noble badge. */
    private int type;
    private String title;
    /** Icon path relative to the "osspath" preference. */
    private String url;
    private int price;
    /** Full-screen effect path relative to the "osspath" preference. */
    private String effect_url;
    /** True while this tile is selected and shows its send button. */
    private boolean show_send;

    public static GiftBean objectFromData(String str) {
        return new Gson().fromJson(str, GiftBean.class);
    }

    public int getId() {
        return id;
    }

    public int getPack_id() {
        return pack_id;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getPrice() {
        return price;
    }

    public String getEffect_url() {
        return effect_url;
    }

    public boolean getShow_send() {
        return show_send;
    }

    public void setShow_send(boolean show_send) {
        this.show_send = show_send;
    }
}
