// Stand-in for QuickSDK's HTTP library (com.quickjoy.lib.jkhttp): form parameters, UTF-8 url-encoded; see README.
package com.quickjoy.lib.jkhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Parameter {
    final String encoded;

    private Parameter(String encoded) {
        this.encoded = encoded;
    }

    public static class Builder {
        private final StringBuilder sb = new StringBuilder();

        public Builder addParameter(String key, String value) {
            try {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            return this;
        }

        public Parameter build() {
            return new Parameter(sb.toString());
        }
    }
}
