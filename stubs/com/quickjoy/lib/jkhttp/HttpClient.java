// Stand-in for QuickSDK's HTTP library (com.quickjoy.lib.jkhttp): sends requests over HttpURLConnection; see README.
package com.quickjoy.lib.jkhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {
    private final int connectTimeout;
    private final int readTimeout;

    private HttpClient(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public Call newCall(Request request) {
        return new Call(request);
    }

    public static class Builder {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        public Builder connectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(connectTimeout, readTimeout);
        }
    }

    public class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        public Response excute() throws IOException {
            String url = request.url;
            if (!request.post && !request.body.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + request.body;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                if (request.post) {
                    byte[] body = request.body.getBytes(StandardCharsets.UTF_8);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream is = in) {
                        byte[] chunk = new byte[4096];
                        for (int n; (n = is.read(chunk)) != -1; ) {
                            buf.write(chunk, 0, n);
                        }
                    }
                }
                return new Response(code, buf.toString("UTF-8"));
            } finally {
                conn.disconnect();
            }
        }
    }
}
