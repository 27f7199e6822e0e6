package com.lordarex.sdk.platform;

import com.quicksdk.utility.AppConfig;

public class QpyUserInfo {
	private static QpyUserInfo instance = null;

	private String userId;
	private String userName;
	private String userToken;

	private QpyUserInfo() {
	}

	public static QpyUserInfo getInstance() {
		if (instance == null) {
			instance = new QpyUserInfo();
		}
		return instance;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getGameKey() {
		return AppConfig.getInstance().getConfigValue("product_key");
	}

	public String getGameCode() {
		return AppConfig.getInstance().getConfigValue("product_code");
	}
}
