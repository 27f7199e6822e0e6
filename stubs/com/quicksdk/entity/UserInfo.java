// Stand-in for the QuickSDK user entity (com.quicksdk.entity.UserInfo): plain data holder; see README.
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String age;
    private String realName;

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setAge(String age) {
        this.age = age;
    }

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
