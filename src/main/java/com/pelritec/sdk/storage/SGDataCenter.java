/*
 * Queues analytics events in a local database and uploads them in batches. Each log method builds
 * an ordered key map, adds shared device and user fields, turns it into a URL-encoded query string
 * and inserts it as a row through SGDBDataCenter. A Timer runs PostTimerTask, which posts the
 * oldest rows, and PostCompleteCallback deletes them on an OK reply. Both read and write the
 * package-visible mContext, batchSize and uploading.
 */
package com.pelritec.sdk.storage;

import android.content.Context;

import com.pelritec.game.model.SGUser;
import com.pelritec.game.model.SGVar;
import com.pelritec.game.utils.SGLog;
import com.bririrex.sdk.model.DCBean;
import com.pelritec.sdk.utils.SGDeviceUtils;
import com.pelritec.sdk.utils.SGUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;

/**缓存聚合器(二)<br/>
 * 
 * <pre>
 * 
 * 每条日志先构造为查询串，并立即插入本地数据库<br/>
 * 
 * 定时任务按可配置的时间间隔，<br/>
 * 把尚未上传的日志按序批量上传至服务器，上传成功后删除本地数据库里的对应日志数据<br/>
 * 
 * 因此，所有尚未上传的日志均放在本地数据库之内<br/>
 * （即使进程被杀死，有数据残留亦可继续上报）<br/>
 * 
 * </pre>
 */
public class SGDataCenter {
	
	
	/**
	 * Replaced on every startPost; a cancelled Timer cannot be scheduled again, so a new one is
	 * made each time.
	 */
	private Timer postTimer;
	/**默认：10条/批*/
	int batchSize = 10;
	
	private int postInterval = 30 * 1000;
	
	/**
	 * Read by PostTimerTask and PostCompleteCallback; stays null until init, and a tick while it
	 * is null throws.
	 */
	Context mContext;
	
	private SGDataCenter(){}
	
	private static SGDataCenter instance;

	/**当前是否正在处理上传任务<br/>
	 * 这个标识在一批数据未处理完时不会置为false<br/>
	 * 以防同一批数据被重复上传到服务器<br/>
	 * 
	 * */
	boolean uploading = false;

	
	/**
	 * 构造要写入SQLite中的查询串，并直接写入本地缓存数据库
	 * @param context
	 * @param exception
	 */
	public void errLog(Context context, String exception){
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("func", "errLog");
		map.put("exception", exception);
		putCommonParams(mContext, map);
		String timestamp = SGUtils.timestamp();
		DCBean dcBean = new DCBean(timestamp, buildQueryString(map));
		// The row is only stored here; the next timer tick sends it. The context argument matters
		// only on the first getInstance call.
		SGDBDataCenter.getInstance(context).add(dcBean);
	}
	
	/**
	 * Creates the single instance on the first call.
	 */
	public static SGDataCenter getInstance(){
		if(instance == null){
			instance = new SGDataCenter();
		}
		return instance;
	}
	
	/**
	 * Sets only the context; no timer starts until startPost.
	 */
	public void init(Context context){
		this.mContext = context;
		if(this.mContext == null){
			throw new NullPointerException("Context can not be null");
		}
	}
	
	/**使用指定的批次大小和上传间隔，并开始定时上传
	 * @param context
	 * @param size
	 * @param interval
	 */
	public void init(Context context, int size, int interval){
		// Out-of-range values keep the current ones: init(ctx, 0, 500) leaves batchSize 10 and
		// postInterval 30000.
		this.batchSize = size > 0 ? size : this.batchSize;
		this.postInterval = interval >= 1000 ? interval : this.postInterval;
		init(context);
		// Runs after the context is set, because the first tick runs at once and needs mContext.
		startPost();
	}
	
	
	public void initServer(Context context) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("func", "initServer");
		putCommonParams(mContext, map);
		String timestamp = SGUtils.timestamp();
		DCBean dcBean = new DCBean(timestamp, buildQueryString(map));
		SGDBDataCenter.getInstance(context).add(dcBean);
	}
	
	/**日活
	 * @param context
	 */
	public void logActive(Context context){
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("func", "logActive");
		putCommonParams(mContext, map);
		String timestamp = SGUtils.timestamp();
		DCBean dcBean = new DCBean(timestamp, buildQueryString(map));
		SGDBDataCenter.getInstance(context).add(dcBean);
	}
	
	/**
	 * 开始执行上传定时任务
	 */
	public void startPost(){
		// Cancelling first keeps at most one timer running when startPost is called again.
		stopPost();
		postTimer = new Timer();
		// Zero delay: the first batch goes out right away, then every postInterval ms.
		postTimer.schedule(new PostTimerTask(this), 0, postInterval);
	}
	
	/**
	 * 停止上传
	 */
	public void stopPost(){
		if(postTimer != null){
			postTimer.cancel();
		}
	}
	
	public void logRoleCreate(Context context){
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("func", "logRoleCreate");
		putCommonParams(mContext, map);
		String timestamp = SGUtils.timestamp();
		DCBean dcBean = new DCBean(timestamp, buildQueryString(map));
		SGDBDataCenter.getInstance(context).add(dcBean);
	}
	
	public void logRoleUpgrade(Context context, String roleName, String level) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("func", "logRoleUpgrade");
		map.put("roleName", roleName);
		map.put("level", level);
		putCommonParams(mContext, map);
		String timestamp = SGUtils.timestamp();
		DCBean dcBean = new DCBean(timestamp, buildQueryString(map));
		SGDBDataCenter.getInstance(context).add(dcBean);
	}
	
	/**拼装<key,value(URL编码)>的查询串，以&为分隔符
	 * @param args
	 * @return
	 */
	private static String buildQueryString(LinkedHashMap<String, Object> args){
		// A null or empty map gives an empty string.
		if(args == null || args.isEmpty() || args.size() == 0){
			return "";
		}
		StringBuffer sb = new StringBuffer();
		try {
			// Example: {func=logActive, uid=7} becomes func=logActive&uid=7; func is written first
			// wherever it was inserted.
			sb.append("func="+URLEncoder.encode(String.valueOf(args.get("func")), "UTF-8")).append("&");//保证func放在第一位
		}catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// This also removes func from the caller's map, so the loop does not write it twice.
		args.remove("func");//去掉已添加的func
		for(String key : args.keySet()){
			try {
				String value = String.valueOf(args.get(key));
				key = String.valueOf(key);
				value = value == null ? "" : value;
				sb.append(key+"="+URLEncoder.encode(value, "UTF-8")).append("&");
			}catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		// Drops the trailing & left by the last pair.
		String result = sb.substring(0, sb.length()-1);
		SGLog.i("database", "getBundleString:"+result);
		return result;
	}
	
	/**
	 * 添加公用默认参数，不用重复添加这些的参数
	 * @param context
	 * @param map
	 */
	private static void putCommonParams(Context context, LinkedHashMap<String, Object> map){
		// A null map is ignored; otherwise every call appends the same set of fields after the
		// caller's own keys.
		if(map == null){
			return;
		}
		SGUser meUser = SGVar.meUser;
		
		// A second timestamp, taken now, separate from the one stored in the DCBean row.
		String timestamp = SGUtils.timestamp();
		map.put("adChannelChildId", SGVar.adChannelChildId);
		map.put("adChannelId", SGVar.advertiseId);
		map.put("game", SGVar.productId);
		map.put("serverId", SGVar.serverId);
		map.put("timestamp", timestamp);
		map.put("uid", meUser.getUid());
		map.put("uname", meUser.getThirdPartyUserName());
		map.put("sdk_platform", "Android");
		// One specific channel value takes the partner name; any other channel is lowercased with
		// Locale.ENGLISH, so the result does not depend on the device locale.
		map.put("platform", "mengbao".equals(SGVar.channel) ? SGVar.partner : SGVar.channel.toLowerCase(Locale.ENGLISH));//当SGVar.channel为mengbao，则用SGVar.partner
		map.put("ip", SGDeviceUtils.getIPAddress(true));
		map.put("deviceId", SGDeviceUtils.getOpenUDID(context));
		map.put("deviceType", "1");
		map.put("deviceModel", SGDeviceUtils.getDeviceModel());
		map.put("macAddress", SGDeviceUtils.getMACAddress(context));
		map.put("osVersion", SGDeviceUtils.getDeviceVersion());
		map.put("sdkVersion", "1.5.5");
		map.put("gameVersion", SGUtils.getGameVersion(context));
		map.put("wifiSsid", SGDeviceUtils.getWifiSSID(context));
		map.put("bundleId", SGUtils.getGamePkgName());
		map.put("wifiBssid", SGDeviceUtils.getWifiBSSID(context));
		map.put("imei", SGDeviceUtils.getLocalDeviceId(context));
		
		map.put("pay_tencent", SGDeviceUtils.isAppInstall(context, "com.tencent.unipay"));

	}
	
}
