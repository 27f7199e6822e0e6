/*
 * Plain holder describing one ad placement: its type, size, scale, refresh interval and an
 * optional host FrameLayout. ResManger.initBanner uses adView as the banner container when it is
 * set and builds its own container otherwise.
 */
package com.lantarel.reslibrary.entity;

import android.widget.FrameLayout;

/**
 * All fields are public, so callers can bypass the accessors; the accessors only read or write the
 * matching field.
 */
public class ADInfo {
    public ADType adType;
    public int adWidth;
    public int adHeigth;
    public double scale;
    public FrameLayout adView;
    public double refreshTime;

    public double getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(double refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setAdType(ADType adType) {
        this.adType = adType;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public FrameLayout getAdView() {
        return adView;
    }

    public void setAdView(FrameLayout adView) {
        this.adView = adView;
    }

    public ADType getAdType() {
        return adType;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeigth() {
        return adHeigth;
    }

    public void setAdHeigth(int adHeigth) {
        this.adHeigth = adHeigth;
    }
}
