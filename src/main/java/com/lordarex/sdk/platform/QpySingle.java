/*
 * Keeps a local record of payment orders, checks them with a server and reports each outcome to
 * the listener given at initialization. Orders are saved as one JSON array under PAY_STORE_KEY. A
 * pay result starts a background check with up to three attempts, and a repeating timer rechecks
 * every cached order once a minute, skipping orders already being checked. An order leaves the
 * store when the server reports a supply count of 8 or more, when delivery is marked complete, or
 * when addCheckOrder counts it ten times. The other tasks send gift codes, resource list requests
 * and user archive reads or writes to QpyProxy and return the results through the same listener.
 */
package com.lordarex.sdk.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.OrderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QpySingle {
	// Quick平台独立实现，把支付订单存放在本地，定时校验失败的订单
	private Timer timer = new Timer();
	/**
	 * Read by startAutoTask so that autoCheckTask is scheduled at most once; nothing shown here
	 * sets it back to false.
	 */
	private volatile boolean autoChecking = false;
	private static QpySingle instance = null;

	// 平台需要的内部依赖
	private QpyInitListener qil;

	// 正在校验中的订单,使用 Synchronized 处理
	private List<String> handlingOrders = Collections
			.synchronizedList(new ArrayList<String>());

	/**
	 * Runs on the timer's own thread and reads the store fresh on every tick, so orders stored
	 * after the timer started are picked up on the next run.
	 */
	private TimerTask autoCheckTask = new TimerTask() {
		@Override
		public void run() {
			List<OrderInfo> orders = getCachedOrders();
			Log.d("QPY", "begin auto check failed orders");
			if (orders == null || orders.size() == 0) {
				Log.d("QPY", "there is no order in cache.");
				return;
			}

			for (OrderInfo info : orders) {
				// handleResult adds an id here before its PayCheckTask starts, and
				// onPayCheckResult removes it, so the timer does not check an order that is
				// already being checked.
				if(handlingOrders.contains(info.getCpOrderID())){
					Log.d("QPY", "order current in handling orders. just ignore."+info.getCpOrderID());
					continue;
				}
				// The check runs synchronously on the timer thread, so one slow reply delays the
				// orders after it, and the listener callback for these results is made off the UI
				// thread.
				UCheckResult result = QpyProxy.check(info.getCpOrderID());
				onPayCheckResult(info.getCpOrderID(), result);
			} 
		}
		
	};

	private Activity manAct;
	private final static String CHECK_STORE_KEY = "checkstorekey";
	private final static String PAY_STORE_KEY = "paystorekey";

	/**
	 * Maps an order id to the number of times addCheckOrder has counted it. It is saved under
	 * CHECK_STORE_KEY in Map.toString form and rebuilt by getCheckOrderList, which sendUserInfo
	 * calls, so addCheckOrder needs that call to have happened first.
	 */
	private Map<String, Integer> checkOrderList;
	private final static int MAX_TRY_NUM = 3;
	/**
	 * Passed to Thread.sleep, so retries are 200 milliseconds apart.
	 */
	private final static int TRY_INTERVAL_SECS = 200;

	private QpySingle() {
	}

	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static QpySingle getInstance() {
		if (instance == null) {
			instance = new QpySingle();
		}
		return instance;
	}

	private static String serverToken;
	private String baseUrl = "";

	/**
	 * Strips every trailing slash, so "a/b//" becomes "a/b". A missing or blank value returns
	 * null, which initWithListener then stores as baseUrl.
	 */
	public String initServerURL() {
		
		String url = QpyServerBase.getServerBaseUrl(manAct, "SERVER_URL");
		if(url == null || url.trim().length() == 0)
			return null;
		
		while (url.endsWith("/"))
			url = url.substring(0, url.length() - 1);

		return url;
	}

	public String getServerURL() {
		return baseUrl;
	}

	/**
	 * Must run before any other method that touches storage or shows a dialog, because manAct is
	 * the context they all use.
	 */
	public void initWithListener(Activity activity, QpyInitListener listener) {
		manAct = activity;
		qil = listener;

		baseUrl = initServerURL();
	}
	


	public void sendUserInfo() {
		Log.d("QPY", "============= send user message");
		new Thread(new Runnable() {
			@Override
			public void run() {
				QpyProxy.sendUserInfo();
			}
		}).start();
		getCheckOrderList();
	}

	/**
	 * The type argument is not used. Adding the id first keeps the timer away from this order
	 * until the check ends.
	 */
	public void handleResult(int type, String orderId) {
		Log.d("QPY", "============= normal pay check");
		handlingOrders.add(orderId);
		startTask(new PayCheckTask(), orderId);
	}

	public void checkFailedOrders() {
		Log.d("QPY", "============= repay check");
		startAutoTask();
	}

	/**
	 * On API 11 and later, the pool executor lets tasks run in parallel; older versions only offer
	 * execute.
	 */
	private void startTask(AsyncTask<String, ?, ?> task, String param) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 要区分具体类型
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { param });
		} else {
			task.execute(new String[] { param });
		}
	}

	public void startAutoTask() {
		if (autoChecking) {
			Log.w("QPY", "auto task already started. just igore.");
		} else {
			autoChecking = true;
			if (timer == null) {
				timer = new Timer();
			}
			// The first run is after 3 seconds and later runs are every 60 seconds. Scheduling the
			// same TimerTask a second time would throw IllegalStateException, and the autoChecking
			// flag prevents that.
			timer.schedule(autoCheckTask, 3000, // delay, wait 3 seconds
					60000);
		}
	}

	/**
	 * The id is removed first so that later timer ticks can check this order again. A null result
	 * sends no callback and leaves the order stored, so the timer retries it.
	 */
	private void onPayCheckResult(String orderId, UCheckResult result) {
		handlingOrders.remove(orderId);

		if (result != null) {
			// A state of 2 or more counts as paid and gives type 10. For example, state 1 gives
			// type 11 with payResult 1.
			if (result.getState() >= 2) {
				Log.d("QPY", "============= onPayCheckResult called. pay success");
				onSinglePayResult(10, orderId);
			} else {
				Log.d("QPY", "============= onPayCheckResult called. pay failed");
				onSinglePayResult(11, orderId);
			}
		}
		
		// Drops the order regardless of its state, so the timer stops retrying it. This runs after
		// onSinglePayResult, so the goodsId lookup there still finds the stored entry.
		if (result != null && result.getSupplyOrderNum() >= 8){
			removeOrder(orderId);
		}		
	}

	private void onSinglePayResult(int type, String orderId) {
		// The stored order is only needed for goodsId; if it is not found, goodsId is sent as an
		// empty string.
		OrderInfo order = getOrder(orderId);
		JSONObject json = new JSONObject();
		try {
			// 0 支付成功, 1支付失败
			if (type == 10)
				json.put("payResult", 0);
			else
				json.put("payResult", 1);// 成功其他,失败 1
			json.put("goodsId", order != null ? order.getGoodsID() : "");
			json.put("orderId", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Needs qil to have been set by initWithListener.
		qil.onSinglePayResult(type, json.toString());
	}

	/**
	 * Synchronized together with removeOrder so their read-modify-write of the stored array cannot
	 * interleave. There is no duplicate check: storing an order twice keeps two entries, getOrder
	 * returns the first one and removeOrder drops both. A null info writes nothing.
	 */
	public synchronized void storeOrder(OrderInfo info) {
		Log.d("QPY", "begin store order:");
		String orderStr = StoreUtils.getString(manAct, PAY_STORE_KEY);
		if (TextUtils.isEmpty(orderStr)) {
			orderStr = "[]";
		}
		if (info != null) {
			try {
				Log.d("QPY", "store order pay data info:");
				JSONObject orderJson = new JSONObject();
				orderJson.put("orderId", info.getCpOrderID());
				orderJson.put("goodsId", info.getGoodsID());
				orderJson.put("extension", info.getExtrasParams());
				// If the stored string is not a JSON array, this throws, the exception is logged
				// and the new order is not saved.
				JSONArray orderArray = new JSONArray(orderStr);
				orderArray.put(orderJson);
				// 存储到本地
				StoreUtils.putString(manAct, PAY_STORE_KEY, orderArray.toString());
				Log.d("QPY", "store order success." + orderJson.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scans in stored order and returns the first match. It returns null for an empty id, when
	 * there is no match, or when the store cannot be parsed.
	 */
	private OrderInfo getOrder(String orderId) {
		Log.d("QPY", "begin to check order from store." + orderId);

		if (TextUtils.isEmpty(orderId)) {
			return null;
		}

		String orderStr = StoreUtils.getString(manAct, PAY_STORE_KEY);
		if (TextUtils.isEmpty(orderStr)) {
			orderStr = "[]";
		}

		try {
			JSONArray orderArray = new JSONArray(orderStr);
			int len = orderArray.length();

			for (int i = 0; i < len; i++) {
				JSONObject orderJson = orderArray.getJSONObject(i);
				String oid = orderJson.optString("orderId", "");
				if (orderId.equals(oid)) {
					Log.d("QPY", "get order from store:" + orderId);
					OrderInfo info = new OrderInfo();
					info.setCpOrderID(orderId);
					info.setGoodsID(orderJson.optString("goodsId"));
					info.setExtrasParams(orderJson.optString("extension"));
					return info;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Rebuilds the array without any entry whose orderId matches and writes it back even when
	 * nothing matched. It returns the data of the last matching entry, or null if none matched.
	 */
	private synchronized OrderInfo removeOrder(String orderId) {
		Log.d("QPY", "begin to remove order from store." + orderId);

		if (TextUtils.isEmpty(orderId)) {
			return null;
		}
		String orderStr = StoreUtils.getString(manAct, PAY_STORE_KEY);
		if (TextUtils.isEmpty(orderStr)) {
			orderStr = "[]";
		}

		OrderInfo result = null;

		try {
			JSONArray ret = new JSONArray();
			JSONArray orderArray = new JSONArray(orderStr);
			int len = orderArray.length();

			for (int i = 0; i < len; i++) {
				JSONObject orderJson = orderArray.getJSONObject(i);
				String oid = orderJson.optString("orderId", "");
				if (orderId.equals(oid)) {
					Log.d("QPY", "remove order from store:" + orderId);
					result = new OrderInfo();
					result.setCpOrderID(orderId);
					result.setGoodsID(orderJson.optString("goodsId"));
					result.setExtrasParams(orderJson.optString("extension"));
					continue;
				}
				ret.put(orderJson);
			}

			StoreUtils.putString(manAct, PAY_STORE_KEY, ret.toString());
			Log.d("QPY", "remove order success." + orderId);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null when the store is empty or cannot be parsed, and an empty list for "[]".
	 * Entries without an orderId are skipped.
	 */
	private List<OrderInfo> getCachedOrders() {
		String orderStr = StoreUtils.getString(manAct, PAY_STORE_KEY);
		if (TextUtils.isEmpty(orderStr)) {
			return null;
		}
		try {
			JSONArray orderArray = new JSONArray(orderStr);
			int len = orderArray.length();
			JSONObject orderJson;
			List<OrderInfo> list = new ArrayList<OrderInfo>();
			for (int i = 0; i < len; i++) {
				orderJson = orderArray.getJSONObject(i);
				String orderId = orderJson.optString("orderId", null);
				if (TextUtils.isEmpty(orderId)) {
					continue;
				}
				Log.d("QPY", "begin get pay order in cache. orderID:" + orderId);
				try {
					OrderInfo info = new OrderInfo();
					info.setCpOrderID(orderId);
					info.setGoodsID(orderJson.optString("goodsId"));
					info.setExtrasParams(orderJson.optString("extension"));
					list.add(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@SuppressLint("NewApi")
	class PayCheckTask extends AsyncTask<String, Void, UCheckResult> {
		private ProgressDialog processTip;
		private String order;

		protected void onPreExecute() {
			processTip = SDKTools.showProgressTip(manAct, "正在完成支付，请稍后...");
		}

		// 后台运行的子线程
		protected UCheckResult doInBackground(String... params) {
			// Saved in a field so that onPostExecute, which only receives the result, can report
			// which order it belongs to.
			order = params[0];

			// 开始执行后台任务
			Log.d("QPY", "begin to send pay check req..." + order);
			UCheckResult ret = null;

			// The first attempt does not sleep. The loop stops on a state of 2 or more, or after
			// MAX_TRY_NUM attempts. For example, states 0, 0, 0 make three calls with two 200 ms
			// sleeps and return the third result; three null replies return null.
			int tryCount = 0;
			while (true) {
				if (tryCount > 0) {
					try {
						Thread.sleep(TRY_INTERVAL_SECS);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				++tryCount;
				ret = QpyProxy.check(order);

				if (ret != null && ret.getState() >= 2) {
					break;
				}
				if(tryCount >= MAX_TRY_NUM){
					break;
				}
			}

			return ret;
		}

		// 这里的result是子线程返回的结果
		protected void onPostExecute(UCheckResult result) {
			SDKTools.hideProgressTip(processTip);
			onPayCheckResult(order, result);
		}
	}

	/**
	 * Adds one to the order's count. When the count reaches ten, the order is removed from both
	 * the map and the pay store. For example, a stored count of 9 becomes 10 and removes the
	 * order. Either way, the map is then saved.
	 */
	public void addCheckOrder(String orderId) {

		Object o = checkOrderList.get(orderId);
		int checkNum;
		if (o != null) {
			checkNum = checkOrderList.get(orderId) + 1;
		} else {
			checkNum = 1;
		}
		Log.d("QPY", "checkNum ============= " + checkNum);

		// 保存订单check次数，达到十次则移除订单
		if (checkNum < 10) {
			checkOrderList.put(orderId, checkNum);
		} else {
			checkOrderList.remove(orderId);
			removeOrder(orderId);
		}
		saveCheckOrderList();
	}

	/**
	 * An empty map is saved as "" so that getCheckOrderList returns early instead of parsing "{}".
	 */
	public void saveCheckOrderList() {
		if (checkOrderList.size() > 0) {
			StoreUtils.putString(manAct, CHECK_STORE_KEY, checkOrderList.toString());
		} else {
			StoreUtils.putString(manAct, CHECK_STORE_KEY, "");
		}
	}

	/**
	 * Replaces any counts held in memory with the saved ones. "{a=1, b=2}" loses its braces, is
	 * split on commas, and each id is trimmed, giving a→1 and b→2.
	 */
	public void getCheckOrderList() {
		checkOrderList = new HashMap<String, Integer>();
		String checkList = StoreUtils.getString(manAct, CHECK_STORE_KEY);
		if (checkList == null || checkList.isEmpty()) {
			return;
		}
		// 解析 Map.toString() 的格式 {a=1, b=2}
		for (String orderCheckNum : checkList.substring(1,
				checkList.length() - 1).split(",")) {
			String orderId = orderCheckNum.split("=")[0].trim();
			int checkNum = Integer.parseInt(orderCheckNum.split("=")[1]);
			checkOrderList.put(orderId, checkNum);
		}
	}

	public String getServerToken() {
		return serverToken;
	}

	/**
	 * serverToken is static, so every instance shares it. The listener is only told about the
	 * token if one has been set.
	 */
	public void setServerToken(String token) {
		serverToken = token;
		if (qil != null)
			qil.onLoginSuccess(token);
	}

	/**
	 * Only 8-character codes reach the server; any other code is logged and gets no callback.
	 */
	public void exchangeGift(String giftId) {
		Log.d("QPY", "exchangeGift: " + giftId);
		// 8 位
		if (giftId != null && giftId.length() == 8) {
			GetGiftTask task = new GetGiftTask(giftId);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				task.execute();
			}
		} else {
			Log.d("QPY", "exchangeGift ===================== code error");
		}
	}

	class GetGiftTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog processTip;
		private String code = null;
		
		public GetGiftTask(String giftId){
			super();
			code = giftId;
		}
		
		// 这里是UI线程处理界面等控件的内容（主线程）
		protected void onPreExecute() {
			processTip = SDKTools.showProgressTip(manAct,
					"正在验证，请稍后...");
		}

		// 后台运行的子线程
		protected String doInBackground(Void... params) {
			// 开始执行后台任务
			Log.d("QPY", "begin to GetGiftTask from ascserver...");
			String result = QpyProxy.getGiftInfo(code);
			Log.d("QPY", "begin to GetGiftTask from result:"+result);
			return result;
		}

		// 这里的result是子线程返回的结果
		protected void onPostExecute(String result) {
			SDKTools.hideProgressTip(processTip);
			// A null reply from the proxy is replaced with a JSON object holding propNumber 0 and
			// a message, so the listener receives a string whenever that JSON can be built.
			if(result == null){
				Log.e("QPY", "GetGiftTask from ascserver failed");
				JSONObject json = new JSONObject();
				try {
					json.put("propNumber", 0);
					json.put("msg", "验证失败,请检查网络!");
					result = json.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Log.e("QPY", "GetGiftTask msg : "+result);
			qil.onGiftResult(result);
		}
	}
	
	/**
	 * Removes the order locally first and then tells the server in the background. The server's
	 * answer is only logged and is not retried.
	 */
	public void setPropDeliveredComplete(String orderID){
		if(orderID == null || orderID.isEmpty()){
			return ;
		}
		Log.d("QPY", "======== on prop delivered complete");
		removeOrder(orderID);
		sendPropCompleteTask(orderID);
		
	}
	
	private void sendPropCompleteTask(String orderId) {
		PropCompleteTask task = new PropCompleteTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 要区分具体类型
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { orderId });
		} else {
			task.execute(new String[] { orderId });
		}
	}
	class PropCompleteTask extends AsyncTask<String, Void, Boolean> {

		// 后台运行的子线程
		protected Boolean doInBackground(String... params) {
			String orderId = params[0];
			// 开始执行后台任务
			Log.d("QPY", "begin to send prop complete req..." + orderId);
			return QpyProxy.completeProp(orderId);
		}

		// 这里的result是子线程返回的结果
		protected void onPostExecute(Boolean result) {
			// Only success is logged; a false result leaves nothing to retry, because the order is
			// already gone from the store.
			if(result){
				Log.d("QPY", "============= prop complete");	
			}
			
		}
	}
	
	/**
	 * The listener receives whatever string the proxy returns, unchanged.
	 */
	public void fetchResourceFileList(String svrType, String pkgVerCode) {
		FetchResourceFileListTask task = new FetchResourceFileListTask(svrType, pkgVerCode);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 要区分具体类型
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}
	
	class FetchResourceFileListTask extends
			AsyncTask<Void, Void, String> {

		private String svrType;
		private String pkgVerCode;

		public FetchResourceFileListTask(String svrType, String pkgVerCode) {
			super();
			this.svrType = svrType;
			this.pkgVerCode = pkgVerCode;
		}

		// 后台运行的子线程
		protected String doInBackground(Void... params) {
			// 开始执行后台任务
			Log.d("QPY", "begin to send fetch resource file list request...");
			return QpyProxy.getTencentFileList(svrType, pkgVerCode);
		}

		// 这里的result是子线程返回的结果
		protected void onPostExecute(String result) {
			Log.d("QPY", "============= fetch resource file list complete ..." + result);
			if (qil != null) {
				qil.onFetchResourceFileList(result);
			}
		}
	}

	public void getUserArchive(String svrType) {
		UserArchive task = new UserArchive(false, svrType, null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 要区分具体类型
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	public void uploadUserArchive(String svrType, String content) {
		UserArchive task = new UserArchive(true, svrType, content);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 要区分具体类型
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	/**
	 * One task class serves both reading and uploading. isPost picks the proxy call and is passed
	 * back to the listener so it can tell the two apart; content is null for reads.
	 */
	class UserArchive extends AsyncTask<Void, Void, String> {

		private boolean isPost;
		private String svrType;

		public UserArchive(boolean post, String svrType, String content) {
			super();
			this.svrType = svrType;
			isPost = post;
			this.content = content;
		}

		private String content;

		// 后台运行的子线程
		protected String doInBackground(Void... params) {
			String result = "";
			if (isPost) {
				result = QpyProxy.uploadUserArchive(svrType, content);
			} else {
				result = QpyProxy.getUserArchive(svrType);
			}
			return result;
		}

		// 这里的result是子线程返回的结果
		protected void onPostExecute(String result) {
			Log.d("QPY", "============ userArchive complete ..." + result);
			if (qil != null) {
				qil.onUserArchive(isPost, result);
			}
		}

	}
}
