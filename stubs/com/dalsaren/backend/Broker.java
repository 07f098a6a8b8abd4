// Backend stand-in: the MQTT broker beside the stand-in server (Moquette on 127.0.0.1), and the web bundle zip.
// The server publishes chat, call and user-state pushes through it; the app's Paho client connects to it.
package com.dalsaren.backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** In-process MQTT broker on a free port of 127.0.0.1, anonymous, nothing persisted. */
final class Broker {
    private final Server server = new Server();
    final int port;
    /** Every message the stand-in published: {topic, payload}. */
    final List<String[]> published = new ArrayList<>();

    Broker(File dataDir) throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("data_path", dataDir.getAbsolutePath());
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.mqtt.message_size", "262144");
        server.startServer(new MemoryConfig(p));
    }

    /** Publishes at QoS 0, not retained (as the app's own client does). */
    synchronized void publish(String topic, String payload) {
        published.add(new String[]{topic, payload});
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "backend-standin");
    }

    void stop() {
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
