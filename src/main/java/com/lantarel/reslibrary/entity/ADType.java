package com.lantarel.reslibrary.entity;

public enum ADType {
    BANNER, INTERSTITIAL, VIDEO, SPLASH
}
