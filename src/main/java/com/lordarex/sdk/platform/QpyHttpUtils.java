/*
 * Blocking HTTP calls to the game server. Forms and queries are UTF-8 encoded; the reply body
 * comes back as text, or null on any failure. loginState 1 sends the server token of QpySingle
 * along, so the server knows which user the call is for.
 */
package com.lordarex.sdk.platform;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class QpyHttpUtils {
	private final static int TIMEOUT = 15000;

	public static String httpPost(String url, Map<String, String> form, int loginState) {
		return request("POST", url, encode(form), loginState);
	}

	public static String httpGet(String url, Map<String, String> query, int loginState) {
		String params = encode(query);
		if (params.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + params;
		}
		return request("GET", url, "", loginState);
	}

	private static String encode(Map<String, String> map) {
		StringBuilder builder = new StringBuilder();
		if (map == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (builder.length() > 0) {
					builder.append("&");
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	private static String request(String method, String url, String body, int loginState) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (loginState == 1 && QpySingle.getInstance().getServerToken() != null) {
				conn.setRequestProperty("token", QpySingle.getInstance().getServerToken());
			}
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.e("QPY", method + " " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
