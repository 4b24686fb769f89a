package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer, written from the app's callers: a local
 * HTTP proxy that keeps a copy of what it fetches. getProxyUrl gives a file URI for a URL already
 * cached in full, otherwise a URL on this proxy (127.0.0.1, a free port) that fetches the original
 * with GET, streams it to the caller and files the copy once it is complete. Anything that is not
 * an http(s) URL, and every URL when the proxy could not start, is given back unchanged.
 */
public class HttpProxyCacheServer {
    private final File mCacheDir;
    private ServerSocket mServer;

    public HttpProxyCacheServer(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
        try {
            mServer = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(this::acceptLoop, "HttpProxyCacheServer");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            mServer = null;
        }
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        if (mServer == null) {
            return url;
        }
        return "http://127.0.0.1:" + mServer.getLocalPort() + "/" + Uri.encode(url);
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(mCacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = mServer.accept();
                Thread thread = new Thread(() -> serve(socket), "HttpProxyCacheServer-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // Answers one request "GET /<encoded url> HTTP/1.x" and closes the connection.
    private void serve(Socket socket) {
        File part = null;
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            // The request headers are not needed; read past them.
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                // skip
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            OutputStream out = s.getOutputStream();
            if (parts.length < 2 || !parts[1].startsWith("/")) {
                out.write("HTTP/1.1 400 Bad Request\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String url = Uri.decode(parts[1].substring(1));
            File cached = cacheFile(url);
            if (cached.exists()) {
                try (InputStream body = new FileInputStream(cached)) {
                    writeHead(out, 200, "OK", null, cached.length());
                    copy(body, out, null);
                }
                return;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                String reason = conn.getResponseMessage();
                writeHead(out, code, reason == null ? "Error" : reason, null, 0);
                conn.disconnect();
                return;
            }
            long length = conn.getContentLengthLong();
            writeHead(out, 200, "OK", conn.getContentType(), length);
            part = File.createTempFile("part", ".download", mCacheDir);
            try (InputStream body = conn.getInputStream(); OutputStream copy = new FileOutputStream(part)) {
                long total = copy(body, out, copy);
                copy.close();
                if ((length < 0 || total == length) && part.renameTo(cached)) {
                    part = null;
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            // The caller went away or the original could not be fetched; nothing is filed.
        } finally {
            if (part != null) {
                part.delete();
            }
        }
    }

    private static void writeHead(OutputStream out, int code, String reason, String type, long length)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(' ').append(reason).append("\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
    }

    // Copies in to out (and to copy when given) and returns the number of bytes.
    private static long copy(InputStream in, OutputStream out, OutputStream copy) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            if (copy != null) {
                copy.write(buffer, 0, n);
            }
            total += n;
        }
        out.flush();
        return total;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') {
                return line.toString().trim();
            }
            line.append((char) c);
        }
        return line.length() == 0 ? null : line.toString().trim();
    }
}
