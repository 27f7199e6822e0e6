/*
 * Callbacks the SDK sends to the game with results for single-player payment, gift-code
 * redemption, login, cloud save reads and writes, and the JSON list of cloud resource files.
 */
package com.lordarex.sdk.platform;

public interface QpyInitListener {
	/**
	 * 单机支付回调
	 * @param resultCode 支付结果
	 * @param resultMsg 结果信息
	 */
	public void onSinglePayResult(int resultCode, String resultMsg);
	
	/**
	 * 礼品兑换回调
	 * @param resultCode 兑换结果
	 */
	public void onGiftResult(String resultCode);

	/**
	 * 登录成功回调
	 *@param code 登录结果
	 */
	public void onLoginSuccess(String code);
	/**
	 * 云存档读取/写入回调
	 *@param isPost 是否上传
	 */
	public void onUserArchive(boolean isPost, String result);
	
	/**
	 * cos获取当前游戏目录下所有文件列表的回调
	 *@param json 文件列表( json 格式)
	 */
	public void onFetchResourceFileList(String json);
  	
}
