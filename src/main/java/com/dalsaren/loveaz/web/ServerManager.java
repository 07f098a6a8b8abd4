// Local web server for WebActivity, written from its calls. AndServer's API was not used: its web
// server finds websites only through classes made by its annotation processor, which this build
// does not run. This is a small own HTTP file server instead (java.net.ServerSocket on the loopback
// address, port 9090) that serves the files BaseActivity unzipped into getFilesDir()/zip.
package com.dalsaren.loveaz.web;

import android.os.Handler;
import android.os.Looper;

import com.dalsaren.loveaz.Activity.WebActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Serves GET and HEAD requests for files under getFilesDir()/zip, so "/wwwroot/index.html" maps to
 * zip/wwwroot/index.html. Reports onServerStart(ip) on the main thread once listening,
 * onServerError(message) if it cannot listen, and onServerStop() when stopped. Callbacks reach the
 * activity only between register() and unRegister().
 */
public class ServerManager {

    /**
     * The server always binds this fixed port; if another socket already holds it, bind fails in
     * listen and the failure reaches the activity as onServerError.
     */
    private static final int PORT = 9090;

    /**
     * Used for two things: getFilesDir() once in the constructor, and the onServer* callbacks in
     * report.
     */
    private final WebActivity activity;
    /**
     * Fixed at construction, but resolve canonicalizes it on every request, so the directory only
     * has to exist by the time a request arrives.
     */
    private final File root;
    /**
     * Bound to the main looper so that callbacks raised on the listener thread still run on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read inside the posted runnable when it runs, not when it is posted, so an unRegister() that
     * lands between post and run still drops the callback.
     */
    private volatile boolean registered;
    /**
     * Non-null while a run is in progress; the listener thread compares its own socket with this
     * field to tell a deliberate stop from a real failure.
     */
    private volatile ServerSocket serverSocket;

    public ServerManager(WebActivity activity) {
        this.activity = activity;
        this.root = new File(activity.getFilesDir(), "zip");
    }

    /** Lets the server's callbacks reach the activity. */
    public void register() {
        registered = true;
    }

    /** Stops delivering callbacks to the activity. */
    public void unRegister() {
        registered = false;
    }

    /** Starts listening on a background thread; does nothing if already running. */
    public synchronized void startServer() {
        // A second start while a socket exists does nothing, even while bind is still pending on
        // the background thread.
        if (serverSocket != null) {
            return;
        }
        final ServerSocket socket;
        try {
            // The socket is created unbound; setReuseAddress and bind happen later in listen, on
            // the new thread.
            socket = new ServerSocket();
        } catch (IOException e) {
            report(Event.ERROR, String.valueOf(e.getMessage()));
            return;
        }
        // Published before the thread starts, so a stopServer() called immediately afterwards can
        // close it, and listen will then see that the field no longer holds its socket.
        serverSocket = socket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                listen(socket);
            }
        }, "ServerManager");
        // A daemon thread, so neither the listener nor its workers keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /** Closes the listening socket and reports onServerStop(). */
    public synchronized void stopServer() {
        ServerSocket socket = serverSocket;
        if (socket == null) {
            return;
        }
        // Cleared before close, so the accept() exception that the close causes is read in listen
        // as a stop and not reported as an error.
        serverSocket = null;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        // STOP is reported even when the listener had not yet bound or announced START.
        report(Event.STOP, null);
    }

    private void listen(ServerSocket socket) {
        // Loopback only, so only connections from the device itself can reach the server; the
        // address's text form is what onServerStart receives.
        InetAddress address = InetAddress.getLoopbackAddress();
        try {
            // Must come before bind; it lets a restart soon after a stop rebind the port while the
            // old connections are still closing.
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(address, PORT));
        } catch (IOException e) {
            boolean stopped;
            // Uses the same lock as startServer/stopServer; if stopServer has already cleared or
            // replaced the field, the bind failure belongs to a run that was stopped, and no error
            // is reported.
            synchronized (this) {
                stopped = serverSocket != socket;
                if (!stopped) {
                    // Clearing the field lets a later startServer() try again instead of returning
                    // early.
                    serverSocket = null;
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (!stopped) {
                report(Event.ERROR, String.valueOf(e.getMessage()));
            }
            return;
        }
        // START is sent only after a successful bind, so the activity never loads pages from a
        // port that is not listening.
        report(Event.START, address.getHostAddress());
        // The loop ends once stopServer closes the socket; accept() then throws and the catch
        // below returns.
        while (!socket.isClosed()) {
            final Socket client;
            try {
                client = socket.accept();
            } catch (IOException e) {
                // Reports only if this socket is still current; after stopServer the exception is
                // expected and silent.
                if (serverSocket == socket) {
                    report(Event.ERROR, String.valueOf(e.getMessage()));
                }
                return;
            }
            // One thread per connection, so a slow client blocks only itself; serve closes the
            // socket when it is done.
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(client);
                }
            }, "ServerManager-client");
            worker.setDaemon(true);
            worker.start();
        }
    }

    /** Answers one request and closes the connection. */
    private void serve(Socket client) {
        try {
            // Ten-second read timeout; a client that connects and sends nothing ends in the
            // IOException catch below.
            client.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            String requestLine = readLine(in);
            String line;
            // Headers are read and discarded up to the blank line, so the request is fully
            // consumed before the response is written.
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                // Headers are not needed.
            }
            OutputStream out = client.getOutputStream();
            // For example, "GET /wwwroot/index.html HTTP/1.1" splits into three parts, and
            // parts[1] is the target. A null request line, or a bare "GET", gives fewer than two
            // parts and a 400.
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2) {
                writeStatus(out, "400 Bad Request", true);
                return;
            }
            String method = parts[0];
            boolean head = "HEAD".equals(method);
            if (!head && !"GET".equals(method)) {
                writeStatus(out, "405 Method Not Allowed", true);
                return;
            }
            File file = resolve(parts[1]);
            if (file == null) {
                // For HEAD, only the headers of the 404 are sent, matching how a 200 answers HEAD.
                writeStatus(out, "404 Not Found", !head);
                return;
            }
            // Each connection carries one request, hence "Connection: close"; Content-Length is
            // taken from file.length() before streaming.
            String header = "HTTP/1.1 200 OK\r\n"
                    + "Content-Type: " + contentType(file.getName()) + "\r\n"
                    + "Content-Length: " + file.length() + "\r\n"
                    + "Cache-Control: no-cache\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(header.getBytes(StandardCharsets.ISO_8859_1));
            if (!head) {
                // Streams in 8 KB chunks; the finally block closes the file even if the client
                // drops halfway.
                InputStream fileIn = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = fileIn.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    fileIn.close();
                }
            }
            out.flush();
        } catch (IOException ignored) {
            // The client went away or timed out.
        } finally {
            try {
                // Runs on every path, including the early 400/405/404 returns.
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Maps a request target to a readable file under the root, or null. */
    private File resolve(String target) throws IOException {
        // The query and fragment are cut before decoding, so "/a.html?x=1#top" becomes "/a.html".
        int cut = target.indexOf('?');
        if (cut >= 0) {
            target = target.substring(0, cut);
        }
        cut = target.indexOf('#');
        if (cut >= 0) {
            target = target.substring(0, cut);
        }
        String path;
        try {
            // URLDecoder turns '+' into a space; turning it into %2B first keeps a literal plus in
            // file names. A malformed escape such as "%zz" throws IllegalArgumentException and
            // yields a 404.
            path = URLDecoder.decode(target.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Compares canonical paths, so "/../other" resolves outside the root and is refused. The
        // root itself is allowed, and the appended separator stops a sibling such as "zip2" from
        // matching the "zip" prefix.
        String rootPath = root.getCanonicalPath();
        File file = new File(root, path).getCanonicalFile();
        String filePath = file.getPath();
        if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
            return null;
        }
        if (file.isDirectory()) {
            // A directory maps to its index.html; for example, "/wwwroot/" becomes
            // zip/wwwroot/index.html.
            file = new File(file, "index.html");
        }
        // Missing or unreadable files give null, which serve answers with 404.
        return file.isFile() && file.canRead() ? file : null;
    }

    /**
     * Chooses the type by the last extension, lowercased with Locale.ROOT: "APP.JS" becomes "js",
     * which gives application/javascript. A name without a dot, or an unknown extension, gives
     * application/octet-stream.
     */
    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        int dot = lower.lastIndexOf('.');
        String ext = dot < 0 ? "" : lower.substring(dot + 1);
        switch (ext) {
            case "html":
            case "htm":
                return "text/html; charset=utf-8";
            case "js":
                return "application/javascript; charset=utf-8";
            case "css":
                return "text/css; charset=utf-8";
            case "json":
                return "application/json; charset=utf-8";
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "svg":
                return "image/svg+xml";
            case "ico":
                return "image/x-icon";
            default:
                return "application/octet-stream";
        }
    }

    private static void writeStatus(OutputStream out, String status, boolean withBody)
            throws IOException {
        // The body is the status text itself; Content-Length counts it even when withBody is
        // false, as HEAD answers require.
        byte[] body = status.getBytes(StandardCharsets.ISO_8859_1);
        String header = "HTTP/1.1 " + status + "\r\n"
                + "Content-Type: text/plain\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(header.getBytes(StandardCharsets.ISO_8859_1));
        if (withBody) {
            out.write(body);
        }
        out.flush();
    }

    /** Reads one CRLF- or LF-terminated line, or null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        // CR bytes are dropped and LF ends the line, so both CRLF and bare LF work. More than 8192
        // bytes throws, which ends the connection without a response.
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
            if (line.size() > 8192) {
                throw new IOException("Line too long");
            }
        }
        // Null only when the stream ended before any byte; a blank line returns "", which is what
        // ends the header loop in serve.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        // ISO-8859-1 maps each byte to exactly one char, so no input byte can fail to decode.
        return line.toString("ISO-8859-1");
    }

    private enum Event { START, ERROR, STOP }

    /** Runs the activity callback on the main thread, if still registered then. */
    private void report(final Event event, final String text) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable actually runs on the main thread, after any posting
                // delay.
                if (!registered) {
                    return;
                }
                switch (event) {
                    case START:
                        activity.onServerStart(text);
                        break;
                    case ERROR:
                        activity.onServerError(text);
                        break;
                    default:
                        activity.onServerStop();
                        break;
                }
            }
        };
        // Called on the main thread (for example, a failure inside startServer), the callback runs
        // at once; from the listener thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            mainHandler.post(call);
        }
    }
}
