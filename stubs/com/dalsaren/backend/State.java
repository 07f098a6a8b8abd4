// Backend stand-in: the in-memory state of the stand-in server (users, tokens, posts, chat, calls, gold).
// Written for the app's calls listed in shared/inventory/endpoints.md; nothing here is the real backend.
package com.dalsaren.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Everything the stand-in remembers. Fields are public so that tests can read or adjust them
 * (e.g. {@code b.state().user(10005).vip = 1}); take the object's lock when changing them while
 * the server runs.
 */
public final class State {
    public static final int XITONG_ID = 10000001;
    public static final int KEFU_ID = 10000020;
    static final Gson GSON = new Gson();

    /** One account. Non-transient fields are the app's UserInfo/user-card keys. */
    public static final class User {
        public int uid, sex, sign_voice_time, height, weight, vip, vip_rest_day, live_gold, live_gold_income, is_pay;
        public String nickname = "", avatar = "", birthday = "", sign = "", sign_voice = "", job = "", city = "",
                specialty = "", vip_exp = "", star = "", douyin_video = "", douyin_video_photo = "", chat_video = "";
        public int real_is_auth, live_is_auth, bank_is_auth, alipay_is_auth, funs_num, like_num, dynamic_num,
                visit_num, visit_unread_num, video_status = 1, is_auto_msg, is_trace, is_secret, is_screen,
                is_teenagers, video_call_price = 60;
        public boolean is_user_info, is_family;
        public transient String phone = "", openid = "";
        public transient boolean registered, deleted, system, matching;
        public transient List<String[]> quickMsgs = new ArrayList<>();
        public transient Map<String, Object> extra = new HashMap<>();
    }

    public static final class Dynamic {
        public int id, uid, type;
        public String content = "", info = "", add_time = "";
        public Set<Integer> likes = new HashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public int id, uid;
        public String content = "", add_time = "";
    }

    /** A like (msg_type 1) or comment (3) on one of the owner's posts. */
    public static final class Notice {
        public int msg_type, from, dynamic_id;
        public String content = "", add_time = "", info = "";
        /** Listed by get_dynamic_message; sign-in's dynamic_msg tells of the others. */
        public boolean read;
    }

    public static final class Msg {
        public int send_uid, to_uid, msg_type;
        public String msg_content = "";
        public long mtime;
        public double income;
    }

    public static final class Media {
        public int id, uid, type;
        public String photo_url = "", video_url = "";
    }

    public static final class Gift {
        public int id, type, price;
        public String title, url, effect_url, effect_url_silent;

        Gift(int id, String title, int price, int type) {
            this.id = id; this.title = title; this.price = price; this.type = type;
            url = "gift/" + id + ".png"; effect_url = "gift/" + id + ".svga"; effect_url_silent = effect_url;
        }
    }

    public static final class Pack {
        public int pack_id, gift_id, gift_num;
    }

    /** One 1-to-1 call. status: 0 ringing, 1 answered, 2 ended. Times in ms (0 = not yet). */
    public static final class Room {
        public int room_id, caller, callee, viewer_uid, actor_uid, price, status, charged, viewer_gold;
        public long created, answered, ended, countdownAt;
        public boolean match, frame;
        public double actor_income;
        public List<String> screenshots = new ArrayList<>();
        public Map<Integer, Eva> evas = new HashMap<>();
        public Set<Integer> hiddenFor = new HashSet<>();
    }

    public static final class Eva {
        public int score;
        public List<Integer> codes = new ArrayList<>();
        public String comment = "";
    }

    public static final class Order {
        public int id, uid, pay_type, gold;
        public String goods_id, status = "unpaid";
        public double money;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    public final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    public final Set<String> flirted = new HashSet<>();
    public final Map<Integer, List<Integer>> visitors = new HashMap<>();
    public final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    public final Map<Integer, List<Notice>> notices = new HashMap<>();
    public final Map<String, List<Msg>> messages = new HashMap<>();
    public final List<Media> media = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final Map<Integer, List<Pack>> backpack = new HashMap<>();
    /** receiver uid → gift id → count received. */
    public final Map<Integer, Map<Integer, Integer>> giftsReceived = new HashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>(), errorLogs = new ArrayList<>();
    public final String[][] goldPackages = {{"1", "60", "6", ""}, {"2", "300", "30", "多送30钻石"},
            {"3", "980", "98", "多送100钻石"}, {"4", "1980", "198", "多送300钻石"}};
    public final String[][] goodCodes = {{"1", "颜值高"}, {"2", "声音好听"}, {"3", "很有趣"}, {"4", "有耐心"}};
    public final String[][] badCodes = {{"11", "不说话"}, {"12", "态度差"}, {"13", "画面不清楚"}, {"14", "与照片不符"}};
    /** With 1, a real-name verified woman may take paid calls (sent to the app as allow_real_call). */
    public int allowRealCall = 0;
    /** The newest app release /sign/init names ("" for none), where to get it, and 1 to force it. */
    public String androidVersion = "", androidUrl = "";
    public int pkForce;
    private int nextUid = 10001, nextId = 1;

    State() {
        String[] giftNames = {"玫瑰", "棒棒糖", "爱心", "香水", "跑车", "城堡", "福袋"};
        int[] prices = {1, 5, 10, 66, 520, 1314, 20};
        for (int i = 0; i < giftNames.length; i++) gifts.add(new Gift(i + 1, giftNames[i], prices[i], i == 6 ? 3 : 1));
        for (int id : new int[]{XITONG_ID, KEFU_ID}) {
            User s = new User();
            s.uid = id; s.system = true; s.registered = true; s.nickname = id == KEFU_ID ? "在线客服" : "系统消息";
            users.put(id, s);
        }
        seed("小雨", 2, "1998-04-12", "模特", "杭州", 165, 48, 1, 60, 0);
        seed("晓晴", 2, "1996-09-03", "舞蹈老师", "成都", 168, 50, 1, 40, 0);
        seed("安琪", 2, "2000-01-20", "学生", "上海", 160, 45, 1, 80, 0);
        seed("林夕", 2, "1995-06-30", "设计师", "北京", 163, 47, 0, 0, 0);
        seed("阿杰", 1, "1990-11-11", "工程师", "深圳", 178, 70, 0, 0, 500).vip = 1;
        seed("大鹏", 1, "1992-02-14", "销售", "广州", 175, 72, 0, 0, 0);
        addDynamic(10001, "今天的晚霞好美", 1, "seed/p10001_1.jpg,seed/p10001_2.jpg");
        addDynamic(10002, "周末一起去看展吗？", 1, "seed/p10002_1.jpg");
        addDynamic(10003, "新学的舞蹈", 2, "seed/v10003.mp4");
    }

    private User seed(String name, int sex, String birthday, String job, String city, int h, int w, int actor,
                      int price, int gold) {
        User u = newUser();
        u.registered = true; u.phone = String.format("1380013%04d", u.uid % 10000); u.nickname = name; u.sex = sex;
        u.birthday = birthday; u.job = job; u.city = city; u.height = h; u.weight = w; u.live_gold = gold;
        u.sign = "你好，我是" + name; u.specialty = sex == 2 ? "唱歌" : "健身"; u.avatar = "seed/a" + u.uid + ".png";
        u.live_is_auth = actor; u.real_is_auth = actor; u.video_call_price = price > 0 ? price : 60;
        if (actor == 1) {
            u.douyin_video = "seed/v" + u.uid + ".mp4"; u.douyin_video_photo = "seed/v" + u.uid + ".jpg";
            u.chat_video = u.douyin_video;
            for (int i = 1; i <= 2; i++) addMedia(u.uid, 0, "seed/p" + u.uid + "_" + i + ".jpg", "");
            addMedia(u.uid, 1, u.douyin_video_photo, u.douyin_video);
        } else if (sex == 1) {
            Pack p = new Pack(); p.pack_id = nextId++; p.gift_id = 2; p.gift_num = 3;
            backpack.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(p);
        }
        return u;
    }

    /** Creates an account (not yet registered: sign_type 1 until /api/user/register). */
    public User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.quickMsgs.add(new String[]{"1", "你好呀，很高兴认识你"});
        u.quickMsgs.add(new String[]{"1", "在干嘛呢？"});
        users.put(u.uid, u);
        return u;
    }

    public int nextId() {
        return nextId++;
    }

    public User user(int uid) {
        User u = users.get(uid);
        return u == null || u.deleted ? null : u;
    }

    public User byToken(String token) {
        Integer uid = token == null || token.isEmpty() ? null : tokens.get(token);
        return uid == null ? null : user(uid);
    }

    public Dynamic addDynamic(int uid, String content, int type, String info) {
        Dynamic d = new Dynamic();
        d.id = nextId++; d.uid = uid; d.content = content; d.type = type; d.info = info; d.add_time = now();
        dynamics.put(d.id, d);
        return d;
    }

    public Media addMedia(int uid, int type, String photo, String video) {
        Media m = new Media();
        m.id = nextId++; m.uid = uid; m.type = type; m.photo_url = photo; m.video_url = video;
        media.add(m);
        return m;
    }

    public Set<Integer> set(Map<Integer, Set<Integer>> m, int uid) {
        return m.computeIfAbsent(uid, k -> new HashSet<>());
    }

    public boolean blocked(int a, int b) {
        return set(blacks, a).contains(b) || set(blacks, b).contains(a);
    }

    public List<Msg> chat(int a, int b) {
        return messages.computeIfAbsent(Math.min(a, b) + ":" + Math.max(a, b), k -> new ArrayList<>());
    }

    /** Actor = may be called for pay: goddess-verified, or a real-name verified woman. */
    public boolean actor(User u) {
        return u.live_is_auth == 1 || (allowRealCall == 1 && u.sex == 2 && u.real_is_auth == 1);
    }

    public Room activeRoom(int uid) {
        for (Room r : rooms.values()) if (r.status < 2 && (r.caller == uid || r.callee == uid)) return r;
        return null;
    }

    /** Recomputes the derived fields (counts, completeness, star sign) from the state. */
    public User refresh(User u) {
        u.funs_num = 0;
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet())
            if (e.getValue().contains(u.uid) && user(e.getKey()) != null) u.funs_num++;
        u.like_num = set(follows, u.uid).size();
        u.dynamic_num = 0;
        for (Dynamic d : dynamics.values()) if (d.uid == u.uid) u.dynamic_num++;
        u.is_user_info = !u.avatar.isEmpty() && !u.avatar.contains("avatar/") && !u.nickname.isEmpty()
                && !u.nickname.equals("女神" + u.uid) && !u.birthday.isEmpty() && !u.sign.isEmpty() && u.height > 0
                && u.weight > 0 && !u.job.isEmpty() && !u.specialty.isEmpty() && !u.city.isEmpty();
        u.star = star(u.birthday);
        return u;
    }

    public JsonObject info(User u) {
        return GSON.toJsonTree(refresh(u)).getAsJsonObject();
    }

    /** A subset of the user's fields, for cards and embedded user_info objects. */
    public JsonObject card(User u, String keys) {
        JsonObject all = info(u), o = new JsonObject();
        for (String k : keys.split(",")) if (all.has(k)) o.add(k, all.get(k));
        if (o.has("video_status") && activeRoom(u.uid) != null) o.addProperty("video_status", 2);
        return o;
    }

    static String star(String birthday) {
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return "";
        int md = Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8, 10));
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        for (int i = starts.length - 1; i >= 0; i--) if (md >= starts[i]) return names[i];
        return "摩羯座";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
