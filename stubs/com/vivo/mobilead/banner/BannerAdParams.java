// Stand-in for the Vivo ad SDK (com.vivo.ad / com.vivo.mobilead): plain, no network; see README.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    private BannerAdParams() {
    }

    public static class Builder {
        public Builder(String posId) {
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams();
        }
    }
}
