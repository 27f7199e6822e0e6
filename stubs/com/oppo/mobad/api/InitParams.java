// Stand-in for the Oppo ad SDK (com.oppo.mobad.api): plain, no network; see README.
package com.oppo.mobad.api;

public class InitParams {
    private InitParams() {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
