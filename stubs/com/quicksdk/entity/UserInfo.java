// Stand-in for the QuickSDK user entity (com.quicksdk.entity.UserInfo): plain data holder; see README.
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String age;
    private String realName;

    public String getUID() {
        return uid;
    }

    public String getAge() {
        return age;
    }

    public String getRealName() {
        return realName;
    }
}
