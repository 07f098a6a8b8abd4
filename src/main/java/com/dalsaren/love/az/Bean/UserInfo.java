// The app's own account: user_info from sign-in, register and /api/user/init, cached as JSON under the "userinfo" preference.
package com.dalsaren.love.az.Bean;

/**
 * The signed-in user's profile and state. Field names are the JSON keys. Screens read it from
 * the cache, change it and write it back with Gson, so every server field is kept here even
 * when no screen reads it, and strings should never be null on the server side.
 */
public class UserInfo {

    /**
     * No setter, so in this class uid changes only when Gson fills it; JSON without the key leaves
     * 0.
     */
    private int uid;
    private String nickname;
    private String avatar;
    /** 1 male, 2 female. */
    private int sex;
    /** "yyyy-MM-dd". */
    private String birthday;
    private String sign;
    /** Voice intro path, "" when none. */
    private String sign_voice;
    /** Seconds. */
    private int sign_voice_time;
    private int height;
    private int weight;
    private String job;
    private String city;
    private String specialty;
    /** 0 none, 1 to 7 level. */
    private int vip;
    /**
     * vip_exp and vip_rest_day have setters but no getters here; Gson still writes both into the
     * cached JSON, since it serialises fields rather than accessors.
     */
    private String vip_exp;
    private int vip_rest_day;
    private int live_gold;
    /**
     * A string, unlike live_gold, so sums with it need parsing first; Gson also reads a JSON
     * number into it as text.
     */
    private String live_gold_income;
    /** 0 until the first top-up. */
    private int is_pay;
    /**
     * The auth flags are plain ints; a key missing from the JSON leaves 0.
     */
    private int real_is_auth;
    private int live_is_auth;
    private int bank_is_auth;
    private int alipay_is_auth;
    /** Profile complete. */
    private boolean is_user_info;
    /**
     * Like is_user_info, this is a boolean: Gson accepts JSON true/false or a string here, and a
     * JSON number makes the whole parse fail. It has only a getter, so it changes just when the
     * JSON is read again.
     */
    private boolean is_family;
    private int funs_num;
    private int like_num;
    private int dynamic_num;
    private int visit_num;
    private int visit_unread_num;
    private int video_status;
    private int is_auto_msg;
    private int is_trace;
    private int is_secret;
    private int is_screen;
    /**
     * Setter only, like vip_exp; its value still survives the cache round trip.
     */
    private int is_teenagers;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Like every setter here, it stores the value unchecked; Gson's default serialisation omits a
     * null, which then reads back from the cache as null.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * DateUtil.parseDatetime followed by getAge turns this into an age, one year fewer while this
     * year's birthday is still ahead; null or empty text makes parseDatetime throw ParseException.
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * Keep the "yyyy-MM-dd" form: parseDatetime is non-lenient, so a month of 13 fails to parse.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_voice() {
        return sign_voice;
    }

    /**
     * Setting "" marks no voice intro; sign_voice_time is a separate field and is left unchanged
     * here.
     */
    public void setSign_voice(String sign_voice) {
        this.sign_voice = sign_voice;
    }

    public int getSign_voice_time() {
        return sign_voice_time;
    }

    public void setSign_voice_time(int sign_voice_time) {
        this.sign_voice_time = sign_voice_time;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Stores the level as given; nothing here clamps it to 0 to 7.
     */
    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVip_exp(String vip_exp) {
        this.vip_exp = vip_exp;
    }

    public void setVip_rest_day(int vip_rest_day) {
        this.vip_rest_day = vip_rest_day;
    }

    public int getLive_gold() {
        return live_gold;
    }

    /**
     * Overwrites the balance outright, so a caller adjusting it must read, change and write it
     * back; the int caps it at Integer.MAX_VALUE.
     */
    public void setLive_gold(int live_gold) {
        this.live_gold = live_gold;
    }

    public String getLive_gold_income() {
        return live_gold_income;
    }

    public void setLive_gold_income(String live_gold_income) {
        this.live_gold_income = live_gold_income;
    }

    public int getIs_pay() {
        return is_pay;
    }

    /**
     * The flag is set as given and never derived from other fields in this class.
     */
    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getReal_is_auth() {
        return real_is_auth;
    }

    public void setReal_is_auth(int real_is_auth) {
        this.real_is_auth = real_is_auth;
    }

    public int getLive_is_auth() {
        return live_is_auth;
    }

    public void setLive_is_auth(int live_is_auth) {
        this.live_is_auth = live_is_auth;
    }

    public int getBank_is_auth() {
        return bank_is_auth;
    }

    public void setBank_is_auth(int bank_is_auth) {
        this.bank_is_auth = bank_is_auth;
    }

    public int getAlipay_is_auth() {
        return alipay_is_auth;
    }

    public void setAlipay_is_auth(int alipay_is_auth) {
        this.alipay_is_auth = alipay_is_auth;
    }

    /**
     * The doubled "isIs" comes from the field name; Gson ignores accessors and matches the key
     * is_user_info to the field.
     */
    public boolean isIs_user_info() {
        return is_user_info;
    }

    public void setIs_user_info(boolean is_user_info) {
        this.is_user_info = is_user_info;
    }

    public boolean isIs_family() {
        return is_family;
    }

    public int getFuns_num() {
        return funs_num;
    }

    public void setFuns_num(int funs_num) {
        this.funs_num = funs_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getDynamic_num() {
        return dynamic_num;
    }

    public void setDynamic_num(int dynamic_num) {
        this.dynamic_num = dynamic_num;
    }

    public int getVisit_num() {
        return visit_num;
    }

    public void setVisit_num(int visit_num) {
        this.visit_num = visit_num;
    }

    public int getVisit_unread_num() {
        return visit_unread_num;
    }

    /**
     * Replaces the unread count as given; the class keeps no link between it and visit_num.
     */
    public void setVisit_unread_num(int visit_unread_num) {
        this.visit_unread_num = visit_unread_num;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public int getIs_auto_msg() {
        return is_auto_msg;
    }

    public void setIs_auto_msg(int is_auto_msg) {
        this.is_auto_msg = is_auto_msg;
    }

    public int getIs_trace() {
        return is_trace;
    }

    public void setIs_trace(int is_trace) {
        this.is_trace = is_trace;
    }

    public int getIs_secret() {
        return is_secret;
    }

    public void setIs_secret(int is_secret) {
        this.is_secret = is_secret;
    }

    public int getIs_screen() {
        return is_screen;
    }

    public void setIs_screen(int is_screen) {
        this.is_screen = is_screen;
    }

    public void setIs_teenagers(int is_teenagers) {
        this.is_teenagers = is_teenagers;
    }
}
