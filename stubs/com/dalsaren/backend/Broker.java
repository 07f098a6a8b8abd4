// Backend stand-in: the MQTT broker beside the stand-in server (Moquette on 127.0.0.1), and the web bundle zip.
// The server publishes chat, call and user-state pushes through it; the app's Paho client connects to it.
package com.dalsaren.backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BiPredicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * In-process MQTT broker on a free port of 127.0.0.1, nothing persisted. Its door reads each
 * CONNECT: a login that names an account (user name = uid) must carry one of its live session
 * tokens as password, or it is refused with return code 5 (not authorized); one without a user
 * name is let in (the stand-in and tests playing other devices). Moquette serves the rest on an
 * inner port.
 */
final class Broker {
    private final Server server = new Server();
    private final ServerSocket door;
    private final int inner;
    private final BiPredicate<String, String> login;
    final int port;
    /** Every message the stand-in published: {topic, payload}. */
    final List<String[]> published = new ArrayList<>();

    Broker(File dataDir, BiPredicate<String, String> login) throws IOException {
        this.login = login;
        door = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = door.getLocalPort();
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            inner = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(inner));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("data_path", dataDir.getAbsolutePath());
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.mqtt.message_size", "262144");
        server.startServer(new MemoryConfig(p));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = door.accept();
                    new Thread(() -> serve(client), "broker-door").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "broker-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Checks the first packet, then joins the client to Moquette both ways. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int type = in.read();
            if (type < 0) return;
            head.write(type);
            int length = 0;
            for (int shift = 0, b = 128; b >= 128; shift += 7) {
                b = in.read();
                if (b < 0) return;
                head.write(b);
                length |= (b & 127) << shift;
            }
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            if (type >> 4 == 1 && !allowed(body)) {
                c.getOutputStream().write(new byte[]{0x20, 2, 0, 5});
                return;
            }
            try (Socket m = new Socket(InetAddress.getLoopbackAddress(), inner)) {
                m.getOutputStream().write(head.toByteArray());
                m.getOutputStream().write(body);
                Thread back = new Thread(() -> pipe(m, c), "broker-door");
                back.start();
                pipe(c, m);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client or the broker went away
        }
    }

    /** Copies until either side closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ended) {
            // closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
        }
    }

    /** A CONNECT's user name and password: protocol name, level, flags, keep-alive, then the client id and the named fields. */
    private boolean allowed(byte[] connect) throws IOException {
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(connect));
        field(d);
        d.readUnsignedByte();
        int flags = d.readUnsignedByte();
        d.readUnsignedShort();
        field(d);
        if ((flags & 0x04) != 0) {
            field(d);
            field(d);
        }
        if ((flags & 0x80) == 0) return true;
        String user = field(d);
        String password = (flags & 0x40) != 0 ? field(d) : "";
        return login.test(user, password);
    }

    private static String field(DataInputStream d) throws IOException {
        byte[] b = new byte[d.readUnsignedShort()];
        d.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Closes the named client's connection (it may reconnect, and is checked again at the door). */
    void drop(String clientId) {
        server.disconnectClient(clientId);
    }

    /** Publishes at QoS 0, not retained (as the app's own client does). */
    synchronized void publish(String topic, String payload) {
        published.add(new String[]{topic, payload});
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "backend-standin");
    }

    void stop() {
        try {
            door.close();
        } catch (IOException ignored) {
        }
        server.stopServer();
    }

    /**
     * The web bundle named by /sign/init: folder entry first (the app's unzip does not create
     * parents), then wwwroot/index.html. The page shows the route it was opened on
     * (index.html?path=...) and talks to the app through window.android and the JS bridge.
     */
    static final String INDEX = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>web</title></head>"
            + "<body style=\"font-family:sans-serif\"><h3 id=\"route\"></h3><p id=\"user\"></p><p id=\"api\"></p>"
            + "<p id=\"push\"></p><button id=\"back\">返回</button><script>\n"
            + "var q = new URLSearchParams(location.search);\n"
            + "var route = q.get('path') || location.hash.replace(/^#/, '') || location.pathname;\n"
            + "function show(id, t) { document.getElementById(id).textContent = t; }\n"
            + "show('route', '页面 ' + route);\n"
            + "var a = window.android, me = {};\n"
            + "try { me = JSON.parse(a.getUserInfo() || '{}') || {}; } catch (e) {}\n"
            + "show('user', a ? '用户 ' + me.uid + ' ' + me.nickname + ' / ' + a.getOssPath() : '未在应用内打开');\n"
            + "document.getElementById('back').onclick = function () { if (a) a.pageGoBack(); else history.back(); };\n"
            + "function ready(b) {\n"
            + "  b.registerHandler && b.registerHandler('goback', function () { a && a.pageGoBack(); });\n"
            + "  b.registerHandler && b.registerHandler('mqtt', function (d) { show('push', '推送 ' + d); });\n"
            + "  b.callHandler('submitFromWeb', JSON.stringify({url: '/api/user/init', data: '{}'}), function (r) {\n"
            + "    try { var j = JSON.parse(r); show('api', j.ok == 1 ? '已登录 ' + j.result.user_info.uid : '未登录 ' + j.ok); }\n"
            + "    catch (e) { show('api', '接口错误'); }\n"
            + "  });\n"
            + "}\n"
            + "if (window.WebViewJavascriptBridge) ready(window.WebViewJavascriptBridge);\n"
            + "else document.addEventListener('WebViewJavascriptBridgeReady', function () { ready(window.WebViewJavascriptBridge); });\n"
            + "</script></body></html>\n";

    static byte[] bundle() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("wwwroot/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("wwwroot/index.html"));
            zip.write(INDEX.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }
}
