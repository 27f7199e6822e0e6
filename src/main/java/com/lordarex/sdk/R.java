package com.lordarex.sdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_banner = 2130903040;
        public static final int activity_main = 2130903042;

        private layout() {
        }
    }

    public static final class id {
        public static final int app_layout_banner = 2130837504;
        public static final int flUnityView = 2130837505;

        private id() {
        }
    }
}
