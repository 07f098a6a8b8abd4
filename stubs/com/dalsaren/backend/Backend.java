// Backend stand-in: a small HTTP server (JDK com.sun.net.httpserver) answering the app's backend paths from
// in-memory state, with an MQTT broker beside it. Written from the app's calls (shared/inventory/endpoints.md).
package com.dalsaren.backend;

import com.dalsaren.backend.State.*;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * The stand-in backend. {@code Backend b = Backend.start();} binds HTTP and MQTT on free ports of
 * 127.0.0.1; point {@code HttpUtil.url} at {@link #url()} (no trailing slash, as the app appends
 * "/api/..."). Every reply is HTTP 200 JSON with an int {@code ok} (1 success, 0 refusal with
 * {@code msg}, 99 unknown token, 10/20/30/40/50 gates with {@code tips} and {@code title});
 * an unknown path is HTTP 404. Pushes go to MQTT topic {@code user/<uid>}:
 * {@code {"type":1,"data":chat}}, {@code {"type":2,"data":{"type":T,"content":{..}}}} (user state),
 * {@code {"type":3,"data":call signal}} (data.type 1 invite, 2 ended, 3 answered, 12 started);
 * in-call room messages go to {@code room/<id>} as {@code {"type":101,"data":{..}}}.
 */
public final class Backend {
    static final String CARD = "uid,avatar,nickname,sex,real_is_auth,live_is_auth,vip,birthday,video_status,job,"
            + "video_call_price,douyin_video,douyin_video_photo,star,height,weight,city,sign";
    static final String MINI = "uid,avatar,nickname";
    static final String BADGE = "uid,avatar,nickname,sex,birthday,vip,real_is_auth,live_is_auth";
    static final int PAGE = 20;

    /** One request: JSON body (or form fields), query parameters, caller, uploaded file. */
    static final class Call {
        JsonObject q = new JsonObject();
        Map<String, String> query = new HashMap<>();
        User me;
        String token = "", fileName = "";
        byte[] file;
    }

    interface Handler {
        Object run(Call c) throws Exception;
    }

    private final State st = new State();
    private final Map<String, Handler> table = new HashMap<>();
    private final List<String[]> received = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private Broker broker;
    private Path dir;
    private String base;
    private byte[] zip;
    private boolean verbose;

    private Backend() {
    }

    /** Starts HTTP and MQTT on free ports of 127.0.0.1 with fresh state. */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.dir = Files.createTempDirectory("backend-standin");
        b.zip = Broker.bundle();
        b.routes();
        b.broker = new Broker(b.dir.resolve("mqtt").toFile(), (user, password) -> {
            synchronized (b.st) {
                User u = b.st.byToken(password);
                return u != null && String.valueOf(u.uid).equals(user);
            }
        });
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.http.createContext("/", b::serve);
        b.http.setExecutor(Executors.newCachedThreadPool());
        b.http.start();
        b.base = "http://127.0.0.1:" + b.http.getAddress().getPort();
        return b;
    }

    /** Base URL for HttpUtil.url, e.g. "http://127.0.0.1:PORT" (no trailing slash). */
    public String url() {
        return base;
    }

    public int mqttPort() {
        return broker.port;
    }

    /** The last sign-in code "sent" to this phone (the SMS inbox stand-in), or null. */
    public String lastCode(String phone) {
        synchronized (st) {
            return st.sms.get(phone);
        }
    }

    /** The state, for tests to read or adjust (synchronize on it while the server runs). */
    public State state() {
        return st;
    }

    /** A fresh token for an existing account (tests may store it as the app's "token"). */
    public String tokenFor(int uid) {
        synchronized (st) {
            String t = newToken();
            st.tokens.put(t, uid);
            return t;
        }
    }

    public void setGold(int uid, int gold) {
        synchronized (st) {
            st.user(uid).live_gold = gold;
            pushGold(st.user(uid));
        }
    }

    /**
     * Test hook only (as a ban or a sign-in elsewhere would): the account's tokens are dropped and
     * its broker connection is closed, so that its next connect is refused.
     */
    public void endSessions(int uid) {
        synchronized (st) {
            st.tokens.values().removeIf(t -> t == uid);
        }
        broker.drop("android_" + uid);
    }

    /** Test hook only (no HTTP path reaches it): marks an order paid and credits its diamonds. */
    public void markPaid(int orderId) {
        synchronized (st) {
            Order o = st.orders.get(orderId);
            User u = st.user(o.uid);
            if (o.status.equals("paid") || u == null) return;
            o.status = "paid";
            u.live_gold += o.gold;
            u.is_pay = 1;
            pushGold(u);
            pushUser(u.uid, 6, obj("is_pay", 1));
        }
    }

    /** Bodies (JSON text) of the requests received on this path, oldest first. */
    public List<String> received(String path) {
        return received(path, null);
    }

    /** The same, only those sent with this token (one sign-in's requests); null for all. */
    public List<String> received(String path, String token) {
        List<String> out = new ArrayList<>();
        synchronized (st) {
            for (String[] r : received) if (r[0].equals(path) && (token == null || r[2].equals(token))) out.add(r[1]);
        }
        return out;
    }

    /** Payloads the stand-in published on this MQTT topic, oldest first. */
    public List<String> published(String topic) {
        List<String> out = new ArrayList<>();
        synchronized (broker) {
            for (String[] p : broker.published) if (p[0].equals(topic)) out.add(p[1]);
        }
        return out;
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
        broker.stop();
        try (Stream<Path> walk = Files.walk(dir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** Manual runs: starts everything, prints the URL and broker port, and prints sign-in codes. */
    public static void main(String[] args) throws Exception {
        Backend b = start();
        b.verbose = true;
        System.out.println("backend stand-in " + b.url() + "  mqtt tcp://127.0.0.1:" + b.mqttPort());
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Handler h = table.get(path);
            if (path.startsWith("/oss/")) {
                media(ex, path.substring(5));
            } else if (path.startsWith("/standin/") || path.equals("/wwwroot/index.html")) {
                pages(ex, path);
            } else if (h == null) {
                send(ex, 404, "application/json", utf8(obj("ok", 0, "msg", "not found: " + path).toString()));
            } else {
                Call c = new Call();
                Object reply;
                try {
                    parse(ex, c);
                    synchronized (st) {
                        String auth = ex.getRequestHeaders().getFirst("Authorization");
                        c.token = auth == null ? "" : auth.trim();
                        c.me = st.byToken(c.token);
                        received.add(new String[]{path, c.q.toString(), c.token});
                        reply = path.startsWith("/api/") && c.me == null ? obj("ok", 99, "msg", "登录已失效，请重新登录")
                                : h.run(c);
                    }
                } catch (IllegalStateException | com.google.gson.JsonParseException bad) {
                    reply = fail("请求格式错误");
                }
                send(ex, 200, "application/json;charset=utf-8", utf8(reply.toString()));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json", utf8(obj("ok", 0, "msg", String.valueOf(e)).toString()));
        } finally {
            ex.close();
        }
    }

    /** Body as JSON whatever the content type; form-encoded and multipart fields become strings. */
    private void parse(HttpExchange ex, Call c) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) form(raw, c.query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), fields, c);
        } else if (type.toLowerCase().contains("x-www-form-urlencoded") && !text.startsWith("{")) {
            form(text, fields);
        } else if (!text.isEmpty()) {
            c.q = JsonParser.parseString(text).getAsJsonObject();
        }
        fields.forEach(c.q::addProperty);
        c.query.forEach((k, v) -> {
            if (!c.q.has(k)) c.q.addProperty(k, v);
        });
    }

    private static void form(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Call c) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, blank, start);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                c.file = data;
                c.fileName = fileName;
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Files under oss_path: uploads; missing images (seeded paths, OSS snapshots) get a placeholder. */
    private void media(HttpExchange ex, String rel) throws IOException {
        Path p = dir.resolve("files").resolve(rel).normalize();
        String q = String.valueOf(ex.getRequestURI().getQuery());
        if (p.startsWith(dir.resolve("files")) && Files.isRegularFile(p) && !q.contains("snapshot")) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(p));
        } else if (q.contains("snapshot") || rel.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rel.hashCode() | 0x404040);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            send(ex, 404, "text/plain", utf8("not found"));
        }
    }

    private void pages(HttpExchange ex, String path) throws IOException {
        if (path.equals("/standin/wwwroot.zip")) {
            send(ex, 200, "application/zip", zip);
            return;
        }
        String html;
        if (path.equals("/wwwroot/index.html")) {
            html = Broker.INDEX;
        } else if (path.equals("/standin/pay")) {
            Map<String, String> q = new HashMap<>();
            form(String.valueOf(ex.getRequestURI().getRawQuery()), q);
            Order o;
            synchronized (st) {
                o = st.orders.get(Integer.parseInt(q.getOrDefault("order", "0").replaceAll("\\D", "0")));
            }
            // The page only describes the order and offers no way to pay, so an order's status
            // changes only through markPaid.
            html = Broker.page("支付", o == null ? "订单不存在" : ("订单 " + o.id + "：" + o.gold + " 钻石，" + o.money
                    + " 元 — " + (o.status.equals("paid") ? "已支付" : "未支付（支付服务不可用）")));
        } else {
            html = Broker.page(path.substring(9), "stand-in page");
        }
        send(ex, 200, "text/html;charset=utf-8", utf8(html));
    }

    // ---------------------------------------------------------------- reply helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], State.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj("ok", 1);
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, State.GSON.toJsonTree(value));
        return o;
    }

    static JsonObject done(Runnable action) {
        action.run();
        return ok();
    }

    static JsonObject fail(String msg) {
        return obj("ok", 0, "msg", msg);
    }

    static JsonObject gate(int code, String tips, String title) {
        return obj("ok", code, "msg", tips, "tips", tips, "title", title);
    }

    static int i(JsonObject q, String k, int def) {
        JsonElement e = q.get(k);
        try {
            if (e != null && e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
                return p.isNumber() ? p.getAsInt() : (int) Double.parseDouble(p.getAsString().trim());
            }
        } catch (NumberFormatException ignored) {
        }
        return def;
    }

    static String s(JsonObject q, String... keys) {
        for (String k : keys) {
            JsonElement e = q.get(k);
            if (e != null && !e.isJsonNull()) return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
        }
        return "";
    }

    private JsonObject paged(List<JsonObject> items, JsonObject q, Object... extra) {
        int page = Math.max(1, i(q, "page", 1)), from = Math.min(items.size(), (page - 1) * PAGE);
        int to = Math.min(items.size(), from + PAGE);
        JsonObject o = ok(extra);
        o.add("list", State.GSON.toJsonTree(items.subList(from, to)));
        o.addProperty("has_more", to < items.size());
        return o;
    }

    /** The items that pass the filter, each turned into a JSON object. */
    static <T> List<JsonObject> map(Iterable<T> items, Predicate<T> keep, Function<T, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (T t : items) if (keep.test(t)) out.add(f.apply(t));
        return out;
    }

    static <T> List<T> reversed(Collection<T> items) {
        List<T> l = new ArrayList<>(items);
        Collections.reverse(l);
        return l;
    }

    private String newToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    /** Women must have a complete profile (50), a verified real name (30) and, for calls, actor rights (40). */
    private JsonObject womanGate(User u, boolean actorNeeded) {
        if (u.sex != 2) return null;
        st.refresh(u);
        if (!u.is_user_info) return gate(50, "请先完善个人资料", "去完善");
        if (u.real_is_auth != 1) return gate(30, "通过真人认证才可以进行操作", "去认证");
        if (actorNeeded && !st.actor(u)) return gate(40, "通过女神认证才可以视频通话", "去认证");
        return null;
    }

    private JsonObject vipGate(User u, int wanted) {
        return wanted == 1 && u.vip == 0 ? gate(20, "开通会员才可以使用该功能", "开通会员") : null;
    }

    // ---------------------------------------------------------------- pushes

    private void publish(String topic, JsonObject msg) {
        broker.publish(topic, msg.toString());
    }

    private void pushUser(int uid, int type, JsonObject content) {
        publish("user/" + uid, obj("type", 2, "data", obj("type", type, "content", content)));
    }

    private void pushGold(User u) {
        pushUser(u.uid, 1, obj("live_gold", u.live_gold, "live_gold_income", u.live_gold_income));
    }

    private void pushCall(int uid, JsonObject data) {
        publish("user/" + uid, obj("type", 3, "data", data));
    }

    private void roomMsg(Room r, String text, int subtype, User from, int countdown) {
        publish("room/" + r.room_id, obj("type", 101, "data", obj("msg_content", text, "nickname",
                from == null ? "系统" : from.nickname, "subtype", subtype, "uid", from == null ? 0 : from.uid,
                "start_count_down", countdown)));
    }

    /** Stores a chat message and pushes it to the receiver (and back to the sender when echo). */
    private Msg message(int from, int to, int type, String content, double income, boolean echo) {
        Msg m = new Msg();
        m.send_uid = from; m.to_uid = to; m.msg_type = type; m.msg_content = content; m.income = income;
        m.mtime = System.currentTimeMillis();
        st.chat(from, to).add(m);
        pushChat(m, to);
        if (echo) pushChat(m, from);
        return m;
    }

    private void pushChat(Msg m, int receiver) {
        User other = st.user(m.send_uid == receiver ? m.to_uid : m.send_uid);
        JsonObject data = chatRow(m, receiver);
        data.add("user_info", other == null ? obj("nickname", "", "avatar", "") : st.card(other, MINI));
        publish("user/" + receiver, obj("type", 1, "data", data));
    }

    private JsonObject chatRow(Msg m, int viewer) {
        return obj("chat_id", m.send_uid == viewer ? m.to_uid : m.send_uid, "chat_type", 0, "msg_content",
                m.msg_content, "msg_type", m.msg_type, "mtime", m.mtime, "send_uid", m.send_uid, "income", m.income);
    }

    private JsonObject session(User u, String token) {
        // zego_screenshottime and the single banner are fixed values. The mqtt block points at
        // this process's broker, with the session token as the password, which the broker check in
        // start() matches against the uid.
        return obj("sign_type", u.registered ? 0 : 1, "user_info", st.info(u), "specialuser", false,
                "kefuid", State.KEFU_ID, "xitongid", State.XITONG_ID, "allow_real_call", st.allowRealCall,
                "zego_screenshottime", 10, "gift", st.gifts, "dynamic_msg",
                st.notices.getOrDefault(u.uid, new ArrayList<>()).stream().anyMatch(n -> !n.read),
                "banner", Collections.singletonList(obj("img", "seed/banner1.png", "web_url", "/my/vip/")),
                "mqtt", obj("host", "tcp://127.0.0.1:" + broker.port, "client_id", "android_" + u.uid,
                        "username", String.valueOf(u.uid), "password", token, "topic", "user/" + u.uid));
    }

    private JsonObject login(User u) {
        String token = newToken();
        st.tokens.put(token, u.uid);
        u.extra.put("login_day", java.time.LocalDate.now().toString());
        JsonObject o = ok("token", token);
        for (Map.Entry<String, JsonElement> e : session(u, token).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    // ---------------------------------------------------------------- the handler table

    private void on(String path, Handler h) {
        table.put(path, h);
    }

    private void routes() {
        // ---- start-up and sign-in
        on("/sign/init", c -> ok("oss_path", base + "/oss/", "policy_url", base + "/standin/policy.html",
                "user_agreement_url", base + "/standin/agreement.html", "version", "standin-" + Arrays.hashCode(zip),
                "url", base + "/standin/wwwroot.zip"));
        Handler init = table.get("/sign/init");
        on("/sign/init", c -> {
            JsonObject o = (JsonObject) init.run(c);
            if (!st.androidVersion.isEmpty()) {
                o.addProperty("android_version", st.androidVersion);
                o.addProperty("android_url", st.androidUrl);
                o.addProperty("pk_force", st.pkForce);
            }
            return o;
        });
        on("/sign/getTelephoneCode", c -> {
            String phone = s(c.q, "phone", "telephone", "mobile", "tel");
            if (!phone.matches("\\+?\\d{5,15}")) return fail("请输入正确的手机号");
            // No text message goes out. The six-digit code is only stored in st.sms, where
            // /sign/login and lastCode read it, and it is printed to the console when verbose is
            // on. A phone-code sign-in normally sends it through an SMS gateway.
            String code = String.format("%06d", random.nextInt(1000000));
            st.sms.put(phone, code);
            if (verbose) System.out.println("SMS to " + phone + ": " + code);
            return ok("msg", "验证码已发送");
        });
        on("/sign/login", c -> {
            String phone = s(c.q, "phone", "telephone", "mobile", "tel");
            String code = s(c.q, "code", "vc", "verify_code", "sms_code", "captcha");
            if (phone.isEmpty()) return fail("请输入手机号");
            if (code.isEmpty() || !code.equals(st.sms.get(phone))) return fail("验证码错误");
            st.sms.remove(phone);
            return login(account("phone", phone));
        });
        on("/sign/wxLogin", c -> {
            // The value is taken as the WeChat identity exactly as sent. Nothing is exchanged with
            // WeChat's OAuth service, which in a WeChat sign-in turns the client's code into an
            // openid, so the same string always finds or creates the same account.
            String id = s(c.q, "openid", "unionid", "code");
            return id.isEmpty() ? fail("微信授权失败") : login(account("openid", id));
        });
        on("/sign/oneclick_login", c -> {
            // No carrier lookup is made, although a one-click sign-in normally gets the number
            // from the carrier. The phone must come in the request itself, and without one the
            // handler refuses and points to the code sign-in.
            String phone = s(c.q, "phone", "telephone", "mobile");
            return phone.isEmpty() ? fail("一键登录不可用，请使用验证码登录") : login(account("phone", phone));
        });
        on("/sign/set_error_log", c -> done(() -> st.errorLogs.add(c.q)));

        // ---- account
        on("/api/user/init", c -> ok("result", session(c.me, c.token)));
        on("/api/user/register", c -> {
            User u = c.me;
            int sex = i(c.q, "sex", 0);
            String nick = s(c.q, "nickname"), birthday = s(c.q, "birthday");
            if (sex != 1 && sex != 2) return fail("请选择性别");
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("生日格式不正确");
            if (nick.length() > 16) return fail("昵称太长");
            u.sex = sex;
            u.nickname = !nick.isEmpty() ? nick : u.nickname.isEmpty() ? (sex == 2 ? "女神" : "用户") + u.uid : u.nickname;
            if (!birthday.isEmpty()) u.birthday = birthday;
            if (u.avatar.isEmpty()) u.avatar = "avatar/default_" + sex + ".png";
            u.registered = true;
            return ok("user_info", st.info(u));
        });
        on("/api/user/get_nickname", c -> {
            String[] a = {"快乐的", "安静的", "温柔的", "勇敢的", "可爱的"}, b = {"小鹿", "星星", "海风", "橘子", "云朵"};
            return ok("nickname", a[random.nextInt(a.length)] + b[random.nextInt(b.length)] + (100 + random.nextInt(900)));
        });
        on("/api/user/update_user_info", this::updateUser);
        on("/api/user/upload", c -> upload(c, "u/" + c.query.getOrDefault("type", "file") + "_"));
        on("/api/chat/upload", c -> upload(c, "u/chat" + (c.query.containsKey("type") ? "_master_" : "_")));
        on("/api/user/get_sign_model", c -> ok("list", map(Arrays.asList("我喜欢安静的午后和一杯热茶", "愿你遇见一个懂你的人",
                "生活不止眼前，还有诗和远方"), t -> true, t -> obj("sign", t))));
        on("/api/call/apply_realname_auth", c -> {
            String name = s(c.q, "realname"), card = s(c.q, "card_number").toUpperCase();
            if (name.isEmpty()) return fail("请输入真实姓名");
            if (!card.matches("\\d{17}[\\dX]")) return fail("身份证号码格式不正确");
            if (s(c.q, "token").isEmpty()) return fail("活体检测未通过");
            User u = c.me;
            // Only formats are checked above: a non-empty name, seventeen digits plus a digit or
            // X, and a non-empty liveness token. No identity or liveness service is asked, and the
            // check character is not verified. Sex comes from the seventeenth character, odd
            // giving 1 (e.g. '3' gives 1, '4' gives 2). Age comes from the birth date in
            // characters seven to fourteen, and under 18 sets is_teenagers to 2.
            u.sex = (card.charAt(16) - '0') % 2 == 1 ? 1 : 2;
            int age = java.time.Period.between(java.time.LocalDate.parse(card.substring(6, 10) + "-"
                    + card.substring(10, 12) + "-" + card.substring(12, 14)), java.time.LocalDate.now()).getYears();
            u.is_teenagers = age < 18 ? 2 : 0;
            u.real_is_auth = 1;
            pushUser(u.uid, 8, obj("real_is_auth", 1));
            return ok("sex", u.sex, "is_teenagers", u.is_teenagers);
        });
        on("/api/call/update_info_auth", c -> {
            if (c.me.sex != 2 || c.me.real_is_auth != 1) return gate(30, "请先完成真人认证", "去认证");
            c.me.live_is_auth = 1;
            pushUser(c.me.uid, 4, obj("live_is_auth", 1));
            return ok();
        });
        on("/api/user/logout", c -> done(() -> st.tokens.remove(c.token)));
        on("/api/user/user_logout", c -> {
            c.me.deleted = true;
            st.tokens.values().removeIf(uid -> uid == c.me.uid);
            return ok();
        });
        for (String path : new String[]{"/api/user/set_user_imei", "/api/user/report_location"})
            on(path, c -> done(() -> c.me.extra.put(path, c.q)));
        on("/api/user/get_is_sign", c -> ok("is_sign", java.time.LocalDate.now().toString()
                .equals(c.me.extra.get("login_day")) ? 1 : 0));
        on("/api/user/update_is_auto_msg", c -> {
            c.me.is_auto_msg = i(c.q, "is_auto_msg", 0);
            pushUser(c.me.uid, 20, obj("is_auto_msg", c.me.is_auto_msg));
            return ok();
        });
        switchRoute("/api/user/set_trace", "is_trace");
        switchRoute("/api/user/set_secret", "is_secret");
        switchRoute("/api/user/set_screen", "is_screen");
        on("/api/user/set_video_status", c -> {
            int v = i(c.q, "video_status", 1);
            if (v != 1 && v != 3) return fail("状态不正确");
            JsonObject g = vipGate(c.me, v == 3 ? 1 : 0);
            if (g != null) return g;
            c.me.video_status = v;
            pushUser(c.me.uid, 21, obj("video_status", v));
            return ok();
        });

        // ---- people
        on("/api/user/get_user_list", c -> {
            int flag = i(c.q, "flag", 0);
            List<User> l = people(c.me);
            if (flag == 1) l.removeIf(u -> !st.set(st.follows, c.me.uid).contains(u.uid));
            if (flag == 2) l.removeIf(u -> u.douyin_video.isEmpty());
            if (flag == 3) l.sort((a, b) -> b.uid - a.uid);
            if (flag == 4) l.removeIf(u -> u.video_status != 1 || st.activeRoom(u.uid) != null);
            return paged(map(l, u -> true, u -> with(st.card(u, CARD), "is_msg", isMsg(c.me.uid, u.uid))), c.q);
        });
        on("/api/user/detail", c -> {
            User u = st.user(i(c.q, "look_uid", 0));
            if (u == null) return fail("用户不存在");
            if (u.uid != c.me.uid) {
                List<Integer> v = st.visitors.computeIfAbsent(u.uid, k -> new ArrayList<>());
                v.remove((Integer) c.me.uid);
                v.add(0, c.me.uid);
                u.visit_num = v.size();
                u.visit_unread_num++;
                pushUser(u.uid, 15, obj("visit_num", u.visit_num, "visit_unread_num", u.visit_unread_num));
            }
            JsonObject info = st.card(u, CARD + ",sign_voice,sign_voice_time,specialty");
            for (String k : new String[]{"type_1", "type_2", "type_3"}) info.add(k, new JsonArray());
            info.add("gift_stat_list", State.GSON.toJsonTree(map(st.giftsReceived.getOrDefault(u.uid, new HashMap<>())
                    .entrySet(), e -> true, e -> obj("url", gift(e.getKey()).url, "title", gift(e.getKey()).title, "num", e.getValue()))));
            Map<String, Integer> tags = new HashMap<>();
            for (Room r : st.rooms.values())
                for (Map.Entry<Integer, Eva> e : r.evas.entrySet())
                    if (e.getKey() != u.uid && (r.caller == u.uid || r.callee == u.uid))
                        for (int code : e.getValue().codes) tags.merge(codeName(code), 1, Integer::sum);
            return ok("is_focus", st.set(st.follows, c.me.uid).contains(u.uid), "is_msg", isMsg(c.me.uid, u.uid),
                    "user_info", info, "comment_list", map(tags.entrySet(), e -> true, e -> obj("name", e.getKey(), "num", e.getValue())),
                    "photo_list", map(st.media, m -> m.uid == u.uid && m.type == 0, m -> obj("id", m.id, "photo_url", m.photo_url)),
                    "video_list", map(st.media, m -> m.uid == u.uid && m.type == 1, this::mediaJson));
        });
        on("/api/user/black_status", c -> {
            int to = i(c.q, "to_uid", 0);
            boolean mine = st.set(st.blacks, c.me.uid).contains(to), theirs = st.set(st.blacks, to).contains(c.me.uid);
            return ok("is_black", mine, "notice", mine ? "你已将对方加入黑名单" : theirs ? "对方已将你加入黑名单，消息无法送达" : "");
        });
        on("/api/user/black", c -> {
            User u = st.user(i(c.q, "to_uid", 0));
            if (u == null || u.uid == c.me.uid) return fail("用户不存在");
            if (s(c.q, "flag").equals("del")) st.set(st.blacks, c.me.uid).remove(u.uid);
            else {
                st.set(st.blacks, c.me.uid).add(u.uid);
                st.set(st.follows, c.me.uid).remove(u.uid);
            }
            return ok();
        });
        on("/api/user/like", c -> {
            User u = st.user(i(c.q, "to_uid", 0));
            if (u == null || u.uid == c.me.uid) return fail("不能关注自己");
            if (s(c.q, "flag").equals("del")) st.set(st.follows, c.me.uid).remove(u.uid);
            else if (st.blocked(c.me.uid, u.uid)) return fail("对方在黑名单中");
            else st.set(st.follows, c.me.uid).add(u.uid);
            pushUser(u.uid, 10, obj("funs_num", st.refresh(u).funs_num));
            pushUser(c.me.uid, 11, obj("like_num", st.refresh(c.me).like_num));
            return ok();
        });
        on("/api/chat/flirt_ta", c -> {
            User u = st.user(i(c.q, "to_uid", 0));
            if (u == null || u.uid == c.me.uid) return fail("用户不存在");
            if (st.blocked(c.me.uid, u.uid)) return fail("对方在黑名单中");
            JsonObject g = womanGate(c.me, false);
            if (g != null) return g;
            if (st.flirted.add(c.me.uid + ":" + u.uid))
                message(c.me.uid, u.uid, 1, "你好，我是" + c.me.nickname + "，很高兴认识你", 0, false);
            return ok("is_msg", 1);
        });
        on("/api/user/get_search_list", c -> {
            c.me.visit_unread_num = 0;
            return ok("visit_list", map(st.visitors.getOrDefault(c.me.uid, new ArrayList<>()), uid -> st.user(uid) != null,
                    uid -> st.card(st.user(uid), MINI)), "like_list", map(st.set(st.follows, c.me.uid),
                    uid -> st.user(uid) != null, uid -> st.card(st.user(uid), MINI)));
        });
        on("/api/user/get_like_list", c -> {
            List<User> l = people(c.me);
            Collections.shuffle(l, random);
            return ok("list", map(l.subList(0, Math.min(6, l.size())), u -> true, u -> st.card(u, MINI)));
        });
        on("/api/user/search_list", c -> {
            String k = s(c.q, "keyword");
            if (k.isEmpty()) return fail("请输入搜索内容");
            return paged(map(people(c.me), u -> u.nickname.contains(k) || String.valueOf(u.uid).equals(k),
                    u -> with(st.card(u, BADGE), "is_focus", st.set(st.follows, c.me.uid).contains(u.uid) ? 1 : 0)), c.q);
        });
        on("/api/user/get_users_list", c -> {
            JsonObject map = new JsonObject();
            JsonElement uids = c.q.get("uids");
            if (uids != null && uids.isJsonArray())
                for (JsonElement e : uids.getAsJsonArray()) {
                    int uid = i(obj("v", e), "v", 0);
                    User u = st.users.get(uid);
                    map.add("user_" + uid, u == null ? obj("nickname", "用户" + uid, "avatar", "") : st.card(u, MINI));
                }
            return ok("user_list", map);
        });
        on("/api/user/report", c -> {
            if (st.user(i(c.q, "to_uid", 0)) == null) return fail("用户不存在");
            if (s(c.q, "type").isEmpty()) return fail("请选择举报类型");
            JsonObject r = c.q.deepCopy();
            r.addProperty("from_uid", c.me.uid);
            st.reports.add(r);
            return ok();
        });
        on("/api/user/get_user_eva_list", c -> {
            int to = i(c.q, "to_uid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (Room r : st.rooms.values())
                out.addAll(map(r.evas.entrySet(), e -> e.getKey() != to && (r.caller == to || r.callee == to)
                        && st.user(e.getKey()) != null, e -> obj("user_info", st.card(st.user(e.getKey()), BADGE),
                        "comment", e.getValue().comment, "score", e.getValue().score)));
            return ok("list", out);
        });
        on("/api/user/get_quick_msg", c -> ok("list", map(c.me.quickMsgs, m -> true,
                m -> obj("type", Integer.parseInt(m[0]), "content", m[1]))));

        // ---- moments
        on("/api/media/add_dynamic", c -> {
            JsonObject g = womanGate(c.me, false);
            if (g != null) return g;
            int type = i(c.q, "type", 1);
            String content = s(c.q, "content"), info = s(c.q, "info");
            if (type != 1 && type != 2) return fail("类型不正确");
            if (type == 2 && info.isEmpty() || content.isEmpty() && info.isEmpty()) return fail("请填写内容");
            if (content.length() > 500) return fail("内容太长");
            Dynamic d = st.addDynamic(c.me.uid, content, type, info);
            pushUser(c.me.uid, 17, obj("dynamic_num", st.refresh(c.me).dynamic_num));
            return ok("id", d.id);
        });
        on("/api/media/dynamic_list", c -> {
            boolean followed = i(c.q, "flag", 0) == 1;
            return paged(map(reversed(st.dynamics.values()), d -> (!followed || st.set(st.follows, c.me.uid).contains(d.uid))
                    && visible(c.me, d.uid), d -> dyn(d, c.me, true)), c.q);
        });
        on("/api/media/dynamic_list_by_uid", c -> {
            int uid = i(c.q, "look_uid", 0);
            return paged(map(reversed(st.dynamics.values()), d -> d.uid == uid && visible(c.me, uid),
                    d -> dyn(d, c.me, true)), c.q);
        });
        on("/api/media/get_dynamic_info", c -> {
            Dynamic d = st.dynamics.get(i(c.q, "id", 0));
            if (d == null || st.user(d.uid) == null) return fail("动态已删除");
            return ok("dynamic_info", dyn(d, c.me, false), "user_info", st.card(st.user(d.uid), BADGE));
        });
        on("/api/media/dynamic_comment_list", c -> {
            Dynamic d = st.dynamics.get(i(c.q, "dynamic_id", 0));
            if (d == null) return fail("动态已删除");
            return paged(map(reversed(d.comments), m -> st.user(m.uid) != null, m -> obj("id", m.id, "uid", m.uid,
                    "content", m.content, "add_time", m.add_time, "user_info", st.card(st.user(m.uid), BADGE))), c.q);
        });
        on("/api/media/like_dynamic", c -> {
            Dynamic d = st.dynamics.get(i(c.q, "dynamic_id", 0));
            if (d == null) return fail("动态已删除");
            if (s(c.q, "flag").equals("del")) d.likes.remove(c.me.uid);
            else if (!d.likes.add(c.me.uid)) return fail("已经赞过了");
            else notice(d, c.me, 1, "");
            return ok("like_num", d.likes.size());
        });
        on("/api/media/comment_dynamic", c -> {
            Dynamic d = st.dynamics.get(i(c.q, "dynamic_id", 0));
            String text = s(c.q, "content");
            if (d == null) return fail("动态已删除");
            JsonObject g = womanGate(c.me, false);
            if (g != null) return g;
            if (text.isEmpty()) return fail("请输入评论内容");
            Comment m = new Comment();
            m.id = st.nextId(); m.uid = c.me.uid; m.content = text; m.add_time = State.now();
            d.comments.add(m);
            notice(d, c.me, 3, text);
            return ok("id", m.id);
        });
        on("/api/media/del_dynamic", c -> {
            Dynamic d = st.dynamics.get(i(c.q, "id", 0));
            if (d == null) return fail("动态已删除");
            if (d.uid != c.me.uid) return fail("只能删除自己的动态");
            st.dynamics.remove(d.id);
            pushUser(c.me.uid, 17, obj("dynamic_num", st.refresh(c.me).dynamic_num));
            return ok();
        });
        on("/api/media/del_dynamic_comment", c -> {
            Dynamic d = st.dynamics.get(i(c.q, "did", 0));
            int cid = i(c.q, "cid", 0);
            if (d == null) return fail("动态已删除");
            boolean removed = d.comments.removeIf(m -> m.id == cid && (m.uid == c.me.uid || d.uid == c.me.uid));
            return removed ? ok() : fail("评论不存在或无权删除");
        });
        on("/api/media/get_dynamic_message", c -> {
            st.notices.getOrDefault(c.me.uid, new ArrayList<>()).forEach(n -> n.read = true);
            return paged(map(reversed(st.notices.getOrDefault(c.me.uid, new ArrayList<>())), n -> st.user(n.from) != null,
                    n -> obj("msg_type", n.msg_type, "user_info", st.card(st.user(n.from), MINI), "dynamic_id", n.dynamic_id,
                            "dynamic_info", obj("info", n.info), "content", n.content, "add_time", n.add_time)), c.q);
        });
        on("/api/media/del_dynamic_message", c -> done(() -> st.notices.remove(c.me.uid)));
        on("/api/media/add_media", c -> {
            int type = i(c.q, "type", 0);
            JsonElement medias = c.q.get("medias");
            if (medias != null && medias.isJsonPrimitive()) medias = JsonParser.parseString(medias.getAsString());
            if (medias == null || !medias.isJsonArray() || medias.getAsJsonArray().size() == 0) return fail("请选择文件");
            for (JsonElement e : medias.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                String video = s(m, "video_url"), photo = s(m, "photo_url");
                if (type == 1 && video.isEmpty() || photo.isEmpty()) return fail("文件地址缺失");
                st.addMedia(c.me.uid, type, photo, video);
            }
            return ok();
        });
        on("/api/media/del_media", c -> {
            int id = i(c.q, "id", 0);
            return st.media.removeIf(m -> m.id == id && m.uid == c.me.uid) ? ok() : fail("文件不存在");
        });
        on("/api/media/get_media_list", c -> {
            int type = i(c.q, "type", 0);
            return ok("list", map(st.media, m -> m.uid == c.me.uid && m.type == type, this::mediaJson));
        });

        // ---- chat
        on("/api/chat/get_msg_list", c -> {
            User u = st.user(i(c.q, "to_uid", 0));
            if (u == null) return fail("用户不存在");
            return paged(map(reversed(st.chat(c.me.uid, u.uid)), m -> true, m -> chatRow(m, c.me.uid)), c.q,
                    "to_user_info", st.card(u, "uid,avatar,nickname,vip"));
        });
        on("/api/chat/send_msg", c -> {
            User u = st.user(i(c.q, "to_uid", 0));
            JsonObject data = c.q.has("data") && c.q.get("data").isJsonObject() ? c.q.getAsJsonObject("data") : new JsonObject();
            String content = s(data, "msg_content");
            int type = i(data, "msg_type", 1);
            if (u == null || u.uid == c.me.uid) return fail("用户不存在");
            if (st.set(st.blacks, c.me.uid).contains(u.uid)) return fail("你已将对方加入黑名单");
            if (st.set(st.blacks, u.uid).contains(c.me.uid)) return fail("对方已将你加入黑名单，消息无法送达");
            JsonObject g = u.system ? null : womanGate(c.me, false);
            if (g != null) return g;
            if (content.trim().isEmpty()) return fail("消息不能为空");
            Msg m = message(c.me.uid, u.uid, type, content, 0, false);
            return ok("data", obj("mtime", m.mtime), "msg_content", m.msg_content);
        });

        // ---- calls
        on("/api/call/call_create", this::callCreate);
        on("/api/call/call_answer", c -> {
            Room r = st.rooms.get(i(c.q, "room_id", 0));
            if (r == null || r.status != 0 || r.callee != c.me.uid) return fail("通话已结束");
            JsonObject g = womanGate(c.me, c.me.uid == r.actor_uid);
            if (g != null) return g;
            User viewer = st.user(r.viewer_uid);
            if (viewer.live_gold < r.price)
                return viewer == c.me ? gate(10, "余额不足，请先充值", "去充值") : fail("对方余额不足");
            r.status = 1;
            r.answered = System.currentTimeMillis();
            charge(r);
            pushCall(r.caller, signal(r, 3));
            pushCall(r.caller, signal(r, 12));
            pushCall(r.callee, signal(r, 12));
            return ok("room_id", r.room_id);
        });
        on("/api/call/call_refuse", c -> {
            Room r = room(c);
            if (r == null) return fail("通话不存在");
            end(r, c.me.uid);
            return ok();
        });
        on("/api/call/call_refuse_handup", c -> {
            int from = i(c.q, "send_uid", 0);
            for (Room r : st.rooms.values()) if (r.status < 2 && r.caller == from && r.callee == c.me.uid) end(r, c.me.uid);
            return ok();
        });
        on("/api/call/call_heart", c -> {
            Room r = room(c);
            if (r == null || r.status != 1) return fail("通话已结束");
            charge(r);
            return ok("call_duration", (System.currentTimeMillis() - r.answered) / 1000, "viewer_gold", r.viewer_gold);
        });
        on("/api/call/report_frame", c -> {
            Room r = room(c);
            if (r != null) r.frame = true;
            return r == null ? fail("通话不存在") : ok();
        });
        on("/api/call/call_screenshot", c -> {
            Room r = room(c);
            if (r != null) r.screenshots.add(s(c.q, "url"));
            return r == null ? fail("通话不存在") : ok();
        });
        on("/api/call/call_check_status", c -> room(c) == null ? fail("通话不存在") : ok("status", room(c).status));
        on("/api/call/get_call_room_info", c -> {
            Room r = room(c);
            if (r == null) return fail("通话不存在");
            User o = st.user(r.caller == c.me.uid ? r.callee : r.caller);
            String goldInfo = c.me.uid == r.viewer_uid ? "消费" + r.viewer_gold + "钻石" : "收入" + (int) r.actor_income + "钻石";
            return ok("room_info", obj("room_id", r.room_id, "viewer_uid", r.viewer_uid, "actor_uid", r.actor_uid,
                    "call_duration", duration(r), "call_type", 1, "user_info", o == null ? obj() : st.card(o, MINI),
                    "list_good", codes(st.goodCodes), "list_bad", codes(st.badCodes), "gold_info", goldInfo,
                    "viewer_gold", r.viewer_gold, "actor_income", r.actor_income));
        });
        on("/api/call/launch_eva", c -> {
            Room r = room(c);
            int score = i(c.q, "score", -1);
            if (r == null) return fail("通话不存在");
            if (r.evas.containsKey(c.me.uid)) return fail("已经评价过了");
            if (score < 0 || score > 5) return fail("请选择评分");
            Eva e = new Eva();
            e.score = score;
            JsonElement codes = c.q.get("code");
            if (codes != null && codes.isJsonArray())
                for (JsonElement k : codes.getAsJsonArray()) e.codes.add(i(obj("v", k), "v", 0));
            if (e.codes.size() > 3) return fail("最多选择3个标签");
            List<String> names = new ArrayList<>();
            for (int code : e.codes) {
                String name = codeName(code);
                if (name.isEmpty() || (score > 3) != (code < 10)) return fail("标签不正确");
                names.add(name);
            }
            e.comment = String.join("，", names);
            r.evas.put(c.me.uid, e);
            return ok();
        });
        on("/api/call/get_call_room_list", c -> paged(map(reversed(st.rooms.values()),
                r -> (r.caller == c.me.uid || r.callee == c.me.uid) && !r.hiddenFor.contains(c.me.uid), r -> {
                    User o = st.user(r.caller == c.me.uid ? r.callee : r.caller);
                    Eva e = r.evas.get(c.me.uid);
                    return obj("room_id", r.room_id, "viewer_uid", r.viewer_uid, "actor_uid", r.actor_uid,
                            "answer_time", r.answered / 1000, "hand_up_time", r.ended / 1000, "call_duration", duration(r),
                            "user_info", o == null ? obj() : st.card(o, BADGE + ",vip_exp,vip_rest_day"),
                            "eva_info", e == null ? null : obj("score", e.score, "comment", e.comment));
                }), c.q));
        on("/api/call/del_call_eva", c -> {
            Room r = room(c);
            if (r == null) return fail("通话不存在");
            r.hiddenFor.add(c.me.uid);
            return ok();
        });
        on("/api/call/get_match_uid", c -> {
            c.me.matching = true;
            boolean meActor = st.actor(c.me);
            List<User> l = people(c.me);
            l.removeIf(u -> st.actor(u) == meActor || u.video_status != 1 || st.activeRoom(u.uid) != null);
            return ok("uid", l.isEmpty() ? 0 : l.get(random.nextInt(l.size())).uid);
        });
        on("/api/call/mod_match", c -> {
            c.me.matching = i(c.q, "is_match", 0) == 1;
            int n = map(st.users.values(), u -> u.matching && !u.deleted, u -> null).size();
            return ok("config_info", obj("total_match_user", n, "match_is_open", c.me.matching ? 1 : 0));
        });

        // ---- gifts, gold, billing
        on("/api/game/get_backpack_list", c -> ok("list", map(st.backpack.getOrDefault(c.me.uid, new ArrayList<>()),
                p -> p.gift_num > 0, p -> with(with(State.GSON.toJsonTree(gift(p.gift_id)).getAsJsonObject(),
                        "pack_id", p.pack_id), "gift_num", p.gift_num))));
        on("/api/live_gift/send_live_gift", this::sendGift);
        on("/api/pay/gold_info", c -> {
            List<JsonObject> packs = map(Arrays.asList(st.goldPackages), p -> true, p -> obj("id", p[0], "gold",
                    Integer.parseInt(p[1]), "money", Double.parseDouble(p[2]), "info", p[3]));
            return ok("user_info", obj("live_gold", c.me.live_gold), "gold_info", packs, "pay_list", Arrays.asList(
                    obj("pay_type", 1, "type", 1, "type1", 1, "icon", "icon/wx.png", "title", "微信支付"),
                    obj("pay_type", 2, "type", 1, "type1", 2, "icon", "icon/ali.png", "title", "支付宝"),
                    obj("pay_type", 3, "type", 4, "type1", 0, "icon", "icon/wx.png", "title", "微信APP支付"),
                    obj("pay_type", 4, "type", 3, "type1", 0, "icon", "icon/ali.png", "title", "支付宝APP支付"),
                    obj("pay_type", 5, "type", 5, "type1", 0, "icon", "icon/wx.png", "title", "银联微信支付"),
                    obj("pay_type", 6, "type", 2, "type1", 0, "icon", "icon/ali.png", "title", "银联支付宝支付")));
        });
        on("/api/pay/order", c -> {
            String goods = s(c.q, "goods_id");
            int type = i(c.q, "type", 0);
            String[] pack = null;
            for (String[] p : st.goldPackages) if (p[0].equals(goods)) pack = p;
            if (pack == null) return fail("商品不存在");
            if (type < 1 || type > 6) return fail("不支持的支付方式");
            Order o = new Order();
            o.id = st.nextId(); o.uid = c.me.uid; o.pay_type = type; o.goods_id = goods;
            o.gold = Integer.parseInt(pack[1]); o.money = Double.parseDouble(pack[2]);
            st.orders.put(o.id, o);
            // What each method's client needs: 1, 2 a pay page; 3 WeChat app-pay fields; 4 an
            // Alipay order string; 5, 6 the payment data the chinaums plugin takes.
            String ref = "standin_" + o.id;
            // No payment provider is asked. Each answer is built from fixed values and the
            // reference standin_<id>, with the type 5 and 6 amount in cents (6.0 yuan gives 600).
            // A WeChat app payment would instead carry a prepay id issued by WeChat. The order
            // stays unpaid until the markPaid test hook runs.
            Object url = type == 3 ? obj("appid", "wxstandin", "partnerid", "standin", "prepayid", ref, "package",
                    "Sign=WXPay", "noncestr", ref, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ref)
                    : type == 4 ? "app_id=standin&out_trade_no=" + ref + "&total_amount=" + o.money
                    : type >= 5 ? obj("merOrderId", ref, "totalAmount", (int) (o.money * 100))
                    : base + "/standin/pay?order=" + o.id;
            return ok("url", url, "order_id", o.id, "status", o.status);
        });

        on("/api/live/get_live_list", c -> paged(new ArrayList<>(), c.q)); // no live rooms in the stand-in
    }

    // ---------------------------------------------------------------- handler helpers

    private User account(String key, String value) {
        for (User u : st.users.values())
            if (!u.deleted && value.equals(key.equals("phone") ? u.phone : u.openid)) return u;
        User u = st.newUser();
        if (key.equals("phone")) u.phone = value;
        else u.openid = value;
        return u;
    }

    /** VIP-only switches (is_trace, is_secret, is_screen): turning one on needs VIP (gate 20). */
    private void switchRoute(String path, String key) {
        on(path, c -> {
            int v = i(c.q, key, 0) == 1 ? 1 : 0;
            JsonObject g = vipGate(c.me, v);
            if (g != null) return g;
            User.class.getField(key).setInt(c.me, v);
            return ok(key, v);
        });
    }

    /** Merges the given profile keys (strings; height and weight as digits) and pushes what changed. */
    private Object updateUser(Call c) throws ReflectiveOperationException {
        User u = c.me;
        String before = u.nickname + "|" + u.avatar + "|" + u.sign;
        boolean wasComplete = st.refresh(u).is_user_info, any = false;
        for (String k : new String[]{"nickname", "job", "city", "specialty", "sign", "birthday", "avatar", "sign_voice",
                "height", "weight"}) {
            if (!c.q.has(k)) continue;
            String v = s(c.q, k);
            if (k.equals("nickname") && (v.isEmpty() || v.length() > 16)) return fail("昵称长度为1到16个字");
            if (k.equals("birthday") && !v.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("生日格式不正确");
            if (v.length() > 200) return fail("内容太长");
            if (k.equals("height") || k.equals("weight")) {
                int n = i(c.q, k, -1);
                if (n <= 0 || n >= 300) return fail(k.equals("height") ? "身高不正确" : "体重不正确");
                User.class.getField(k).setInt(u, n);
            } else {
                User.class.getField(k).set(u, v);
            }
            if (k.equals("sign_voice")) u.sign_voice_time = i(c.q, "sign_voice_time", 0);
            any = true;
        }
        if (!any) return fail("没有可更新的资料");
        if (!before.equals(u.nickname + "|" + u.avatar + "|" + u.sign))
            pushUser(u.uid, 19, obj("nickname", u.nickname, "avatar", u.avatar, "sign", u.sign));
        if (st.refresh(u).is_user_info != wasComplete) pushUser(u.uid, 5, obj("is_user_info", u.is_user_info));
        return ok("user_info", st.info(u));
    }

    private Object upload(Call c, String prefix) throws IOException {
        if (c.file == null || c.file.length == 0) return fail("未收到文件");
        String ext = c.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? c.fileName.substring(c.fileName.lastIndexOf('.')) : "";
        String rel = prefix.replaceAll("[^A-Za-z0-9_/]", "") + st.nextId() + ext.toLowerCase();
        Path p = dir.resolve("files").resolve(rel);
        Files.createDirectories(p.getParent());
        Files.write(p, c.file);
        return ok("path", rel);
    }

    /** Registered, visible accounts other than me, not blocked either way; opposite sex first. */
    private List<User> people(User me) {
        List<User> l = new ArrayList<>();
        for (User u : st.users.values())
            if (!u.deleted && !u.system && u.registered && u.uid != me.uid && !st.blocked(me.uid, u.uid)) l.add(u);
        l.sort(Comparator.comparingInt(u -> u.sex == me.sex ? 1 : 0));
        return l;
    }

    private int isMsg(int me, int other) {
        return st.flirted.contains(me + ":" + other) || !st.chat(me, other).isEmpty() ? 1 : 0;
    }

    private boolean visible(User me, int author) {
        return st.user(author) != null && !st.blocked(me.uid, author);
    }

    private JsonObject mediaJson(Media m) {
        return obj("id", m.id, "photo_url", m.photo_url, "video_url", m.video_url);
    }

    private JsonObject dyn(Dynamic d, User me, boolean withUser) {
        JsonObject o = obj("id", d.id, "uid", d.uid, "content", d.content, "type", d.type, "info", d.info,
                "add_time", d.add_time, "like_num", d.likes.size(), "comment_num", d.comments.size(),
                "is_like", d.likes.contains(me.uid) ? 1 : 0, "is_msg", isMsg(me.uid, d.uid));
        if (withUser) o.add("user_info", st.card(st.user(d.uid), BADGE));
        return o;
    }

    private void notice(Dynamic d, User from, int type, String content) {
        if (d.uid == from.uid) return;
        Notice n = new Notice();
        n.msg_type = type; n.from = from.uid; n.dynamic_id = d.id; n.content = content; n.add_time = State.now();
        n.info = d.info;
        st.notices.computeIfAbsent(d.uid, k -> new ArrayList<>()).add(n);
        publish("user/" + d.uid, obj("type", 6));
    }

    private Gift gift(int id) {
        for (Gift g : st.gifts) if (g.id == id) return g;
        return null;
    }

    private String codeName(int code) {
        for (String[][] list : new String[][][]{st.goodCodes, st.badCodes})
            for (String[] c : list) if (Integer.parseInt(c[0]) == code) return c[1];
        return "";
    }

    private List<JsonObject> codes(String[][] list) {
        return map(Arrays.asList(list), c -> true, c -> obj("name", c[1], "code_id", Integer.parseInt(c[0]),
                "code", Integer.parseInt(c[0])));
    }

    private Object callCreate(Call c) {
        User me = c.me, to = st.user(i(c.q, "to_uid", 0));
        if (to == null || to.system || to.uid == me.uid) return fail("用户不存在");
        if (st.blocked(me.uid, to.uid)) return fail("对方在黑名单中");
        JsonObject g = womanGate(me, me.sex == 2);
        if (g != null) return g;
        boolean meActor = st.actor(me), toActor = st.actor(to);
        if (!meActor && !toActor) return fail("对方暂未开通视频通话");
        if (st.activeRoom(to.uid) != null) return fail("对方正在通话中，请稍后再试");
        if (to.video_status == 3) return fail("对方设置了免打扰");
        Room old = st.activeRoom(me.uid);
        if (old != null) end(old, me.uid);
        User actor = toActor ? to : me, viewer = actor == to ? me : to;
        if (viewer == me && me.live_gold < actor.video_call_price) return gate(10, "余额不足，请先充值", "去充值");
        Room r = new Room();
        r.room_id = st.nextId(); r.caller = me.uid; r.callee = to.uid; r.actor_uid = actor.uid;
        r.viewer_uid = viewer.uid; r.price = actor.video_call_price; r.created = System.currentTimeMillis();
        r.match = s(c.q, "is_match").equals("1");
        st.rooms.put(r.room_id, r);
        JsonObject invite = signal(r, 1);
        invite.addProperty("record_type", viewer == to && to.live_gold < r.price ? 2 : 1);
        pushCall(to.uid, invite);
        return ok("token", invite.get("token"), "room_id", r.room_id, "my_stream_id", stream(r, me.uid),
                "viewer_stream_id", stream(r, r.viewer_uid), "actor_stream_id", stream(r, r.actor_uid),
                "user_info", st.card(to, "uid,chat_video,avatar,nickname,video_call_price"));
    }

    /** The room named by room_id when the caller is one of its two parties, else null. */
    private Room room(Call c) {
        Room r = st.rooms.get(i(c.q, "room_id", 0));
        return r != null && (r.caller == c.me.uid || r.callee == c.me.uid) ? r : null;
    }

    private static String stream(Room r, int uid) {
        return "s_" + r.room_id + "_" + uid;
    }

    /** Call signal for the receiving side: type 1 invite, 2 ended, 3 answered, 12 started. */
    private JsonObject signal(Room r, int type) {
        int receiver = type == 1 ? r.callee : 0;
        User caller = st.user(r.caller);
        // The call token is the room id with a fixed prefix, not one signed for the ZEGO service,
        // and the stream ids follow s_<room>_<uid> from stream().
        JsonObject o = obj("type", type, "msg_type", type, "room_id", r.room_id, "send_uid", r.caller, "a_type", 0,
                "viewer_stream_id", stream(r, r.viewer_uid), "actor_stream_id", stream(r, r.actor_uid),
                "screenshot_time", 10, "token", "zego_" + r.room_id);
        if (type == 1) {
            o.addProperty("is_actor", receiver == r.actor_uid);
            o.addProperty("my_stream_id", stream(r, receiver));
            o.add("user_info", st.card(caller, "uid,nickname,avatar,video_call_price,chat_video"));
        }
        return o;
    }

    /** Ends a ringing or answered call, tells the other side (type 2) and writes a call record. */
    private void end(Room r, int by) {
        if (r.status == 2) return;
        boolean answered = r.status == 1;
        r.status = 2;
        r.ended = System.currentTimeMillis();
        if (by != r.caller) pushCall(r.caller, signal(r, 2));
        if (by != r.callee) pushCall(r.callee, signal(r, 2));
        long d = duration(r);
        String text = answered ? String.format("通话时长 %02d:%02d", d / 60, d % 60) : by == r.caller ? "已取消" : "已拒绝";
        message(r.caller, r.callee, 8, obj("content", text).toString(), 0, true);
    }

    private long duration(Room r) {
        if (r.answered == 0) return 0;
        return ((r.ended > 0 ? r.ended : System.currentTimeMillis()) - r.answered) / 1000;
    }

    /** Charges every started minute; when the viewer runs dry a 60 s countdown starts, then the call ends. */
    private void charge(Room r) {
        User viewer = st.user(r.viewer_uid), actor = st.user(r.actor_uid);
        long now = System.currentTimeMillis();
        int due = (int) ((now - r.answered) / 60000) + 1;
        boolean changed = false;
        while (r.charged < due && viewer.live_gold >= r.price) {
            viewer.live_gold -= r.price;
            actor.live_gold_income += r.price;
            r.viewer_gold += r.price;
            r.actor_income += r.price;
            r.charged++;
            changed = true;
        }
        if (changed) {
            r.countdownAt = 0;
            pushGold(viewer);
            pushGold(actor);
        } else if (r.charged < due && r.countdownAt == 0) {
            r.countdownAt = now;
            roomMsg(r, "余额不足，通话即将结束", 1, null, 60);
        } else if (r.charged < due && now - r.countdownAt >= 60000) {
            end(r, 0);
        }
    }

    private Object sendGift(Call c) {
        User me = c.me, to = st.user(i(c.q, "to_uid", 0));
        Gift g = gift(i(c.q, "gift_id", 0));
        int num = Math.max(1, i(c.q, "gift_num", 1)), roomId = i(c.q, "room_id", 0);
        if (to == null || to.system) return fail("用户不存在");
        if (to.uid == me.uid) return fail("不能给自己送礼物");
        if (g == null) return fail("礼物不存在");
        Room r = roomId == 0 ? null : st.rooms.get(roomId);
        if (roomId != 0 && (r == null || r.status != 1)) return fail("通话已结束");
        int value = g.price * num;
        if (i(c.q, "gift_type", 1) == 2) {
            int packId = i(c.q, "pack_id", 0);
            Pack pack = null;
            for (Pack p : st.backpack.getOrDefault(me.uid, new ArrayList<>()))
                if (p.pack_id == packId && p.gift_id == g.id) pack = p;
            if (pack == null || pack.gift_num < num) return fail("背包礼物不足");
            pack.gift_num -= num;
        } else {
            if (me.live_gold < value) return gate(10, "余额不足，请先充值", "去充值");
            me.live_gold -= value;
        }
        to.live_gold_income += value;
        st.giftsReceived.computeIfAbsent(to.uid, k -> new HashMap<>()).merge(g.id, num, Integer::sum);
        pushGold(me);
        pushGold(to);
        if (r != null) {
            roomMsg(r, obj("effect_url_silent", g.effect_url_silent, "title", g.title, "bag_gift_id",
                    i(c.q, "gift_type", 1) == 2 ? g.id : 0).toString(), 3, me, 0);
        } else {
            message(me.uid, to.uid, 6, obj("unit", "个", "title", g.title, "url", g.url, "effect_url_silent",
                    g.effect_url_silent, "num", num, "gift_id", g.id).toString(), value, true);
        }
        return ok("live_gold", me.live_gold);
    }
}
