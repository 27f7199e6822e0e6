// Stand-in for QuickSDK's HTTP library (com.quickjoy.lib.jkhttp): a GET or form POST request; see README.
package com.quickjoy.lib.jkhttp;

public class Request {
    final String url;
    final boolean post;
    final String body;

    private Request(String url, boolean post, String body) {
        this.url = url;
        this.post = post;
        this.body = body;
    }

    public static class Builder {
        private String url;
        private boolean post;
        private Parameter parameter;

        public Builder post() {
            post = true;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder parameter(Parameter parameter) {
            this.parameter = parameter;
            return this;
        }

        public Request build() {
            return new Request(url, post, parameter == null ? "" : parameter.encoded);
        }
    }
}
