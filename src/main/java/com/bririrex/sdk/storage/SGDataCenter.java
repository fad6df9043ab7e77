/*
 * Collects analytics events as URL query strings, stores them in a local database, and uploads
 * them in batches on a timer. Each log method builds an ordered map with a func name and adds
 * shared user, channel and device fields through addCommonParams. It encodes the map with
 * buildQueryString and stores it as a DCBean through SGDBDataCenter. init must run first, since
 * every call uses mContext. UploadTask, UploadCallback and this class share recentBeans and
 * uploading, so that only one batch is in flight at a time.
 */
package com.bririrex.sdk.storage;

import android.content.Context;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;
import com.pelritec.sdk.storage.SGDBDataCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;

public class SGDataCenter {
	private static SGDataCenter instance;
	private Timer postTimer;
	/**
	 * Rows fetched per upload; only a positive size passed to the three-argument init replaces it.
	 */
	int batchSize = 10;
	/**
	 * Milliseconds between upload runs; values under 1000 passed to init are ignored, so 500 keeps
	 * 30000 while 60000 replaces it.
	 */
	private int postInterval = 30000;
	Context mContext;
	/**
	 * The batch UploadTask last sent; UploadCallback deletes exactly these rows when the server
	 * reports success.
	 */
	DCBean[] recentBeans;
	/**
	 * Set by UploadTask when a batch goes out and cleared by UploadCallback, so timer ticks during
	 * a pending request do nothing.
	 */
	boolean uploading = false;

	private SGDataCenter() {
	}

	/**
	 * 拼接get方式的参数
	 */
	private static String buildQueryString(LinkedHashMap<String, Object> params) {
		// A null or empty map gives an empty query string.
		if ((params == null) || (params.isEmpty()) || (params.size() == 0)) {
			return "";
		}

		StringBuffer urlSb = new StringBuffer();

		try {
			// func is always written first, whatever the map order, and is then removed from the
			// caller's map so the loop does not write it again; a missing func is written as the
			// text null.
			urlSb.append("func=")
					.append(URLEncoder.encode(
							String.valueOf(params.get("func")), "UTF-8"))
					.append("&");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.remove("func");
		Iterator<String> it = params.keySet().iterator();

		while (it.hasNext()) {
			String key = it.next();
			try {
				// String.valueOf turns a null value into the text null, and that text is what gets
				// encoded.
				String value = String.valueOf(params.get(key));
				urlSb.append(key)
						.append("=")
						.append(URLEncoder.encode(value == null ? "" : value,
								"UTF-8")).append("&");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// Cuts the trailing ampersand: func=logActive and game=7 give "func=logActive&game=7".
		String urlStr = urlSb.substring(0, urlSb.length() - 1);
		SGLog.i("database", "getBundleString:" + urlStr);
		return urlStr;

	}

	/**
	 * 添加一些参数
	 */
	private static void addCommonParams(Context context, LinkedHashMap<String, Object> queries) {
		if (queries == null) {
			return;
		}
		
 		// meUser is dereferenced below, so SGVar.meUser must be set before any event is logged.
 		SGUser meUser = SGVar.meUser;
		String timestamp = SGUtils.timestamp();
		queries.put("adChannelChildId", SGVar.adChannelChildId);
		queries.put("adChannelId", SGVar.advertiseId);
		queries.put("game", SGVar.productId);
		queries.put("serverId", SGVar.serverId);
		queries.put("timestamp", timestamp);
		queries.put("uid", meUser.getUid());
		queries.put("uname", meUser.getThirdPartyUserName());
		queries.put("sdk_platform", "Android");
		// platform takes partner when channel equals that literal; otherwise it takes the channel
		// lowercased with the English locale, so the result does not depend on the device
		// language.
		queries.put("platform",
				"mengbao".equals(SGVar.channel) ? SGVar.partner : SGVar.channel
						.toLowerCase(Locale.ENGLISH));
		queries.put("ip", SGDeviceUtils.getIPAddress(true));
		queries.put("deviceId", SGDeviceUtils.getOpenUDID(context));
		queries.put("deviceType", "1");
		queries.put("deviceModel", SGDeviceUtils.getDeviceModel());
		queries.put("macAddress", SGDeviceUtils.getMACAddress(context));
		queries.put("osVersion", SGDeviceUtils.getDeviceVersion());
		queries.put("sdkVersion", "1.5.9");
		queries.put("gameVersion", SGUtils.getGameVersion(context));
		queries.put("wifiSsid", SGDeviceUtils.getWifiSSID(context));
		queries.put("bundleId", SGUtils.getGamePkgName());
		queries.put("wifiBssid", SGDeviceUtils.getWifiBSSID(context));
		queries.put("imei", SGDeviceUtils.getLocalDeviceId(context));
		queries.put("pay_tencent",
				SGDeviceUtils.isAppInstall(context, "com.tencent.unipay"));
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static SGDataCenter getInstance() {
		if (instance == null) {
			instance = new SGDataCenter();
		}

		return instance;
	}

	public void errLog(String exception) {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "errLog");
		queries.put("exception", exception);
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		// The stored bean is keyed by a second timestamp, taken after the one that addCommonParams
		// put into the query.
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);

	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		mContext = context;
		if (mContext == null) {
			throw new NullPointerException("Context can not be null");
		}

	}

	public void init(Context context, int size, int interval) {
		// init(context) runs before startPost, so the first UploadTask run, which starts at once,
		// finds mContext set.
		batchSize = (size <= 0 ? batchSize : size);
		postInterval = (interval < 1000 ? postInterval : interval);
		init(context);
		startPost();
	}

	public void initServer() {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "initServer");
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter.add(new SGDBHelper(mContext), mDCBean);
	}

	/**
	 * Unlike the other log methods, this builds the bean from the context and the given string,
	 * with no common parameters.
	 */
	public void log(String timestamp) {
		SGDBDataCenter
				.add(new SGDBHelper(mContext), new DCBean(
						mContext, timestamp));
	}

	public void logActive() {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "logActive");
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);
	}

	public void logRoleCreate() {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "logRoleCreate");
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);
	}

	public void logRoleUpgrade(String roleName,String level) {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "logRoleUpgrade");
		queries.put("roleName", roleName);
		queries.put("level", level);
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);
	}
	
	public void onDestroy() {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "onDestroy");
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);
	}

	public void onPause() {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "onPause");
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);
	}

	public void onResume() {
		LinkedHashMap<String, Object> queries = new LinkedHashMap<String, Object>();
		queries.put("func", "onResume");
		addCommonParams(mContext, queries);
		String timestamp = SGUtils.timestamp();
		DCBean mDCBean = new DCBean(timestamp, buildQueryString(queries));
		SGDBDataCenter
				.add(new SGDBHelper(mContext), mDCBean);
	}

	public void startPost() {
		// Cancelling first leaves only one upload timer running after repeated calls; a cancelled
		// Timer cannot be reused, so a new one is made.
		stopPost();
		postTimer = new Timer();
		// A delay of 0 makes the first upload run at once, then every postInterval ms.
		postTimer.schedule(new UploadTask(this), 0L, postInterval);
	}

	public void stopPost() {
		if (postTimer != null)
			postTimer.cancel();
	}
}
