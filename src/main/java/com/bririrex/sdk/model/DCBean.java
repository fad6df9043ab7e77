/*
 * Builds one event record as a JSON string: the context-taking constructor combines the function
 * name with user, game, server, channel and device details, and keeps the same timestamp beside
 * it. The two-argument constructor and the setters restore a record whose info is already built.
 */
package com.bririrex.sdk.model;

import android.content.Context;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DCBean {
	
	/**
	 * Stays 0 until setId is called, because no constructor assigns it.
	 */
	private int id;
	
	private String timestamp;
	
	private String info;
	
	public DCBean(){};

	public DCBean(Context context, String func) {
    	JSONObject record = new JSONObject();
    	SGUser user = SGVar.meUser;
    	// Read once, so the timestamp inside the JSON and the timestamp field hold the same value.
    	String time=SGUtils.timestamp();
		try {
			record.put("func", func);
			record.put("game", SGVar.productId);
			record.put("serverId", SGVar.serverId);
			record.put("timestamp", time);
			record.put("uid", user.getUid());
			record.put("uname",user.getName());
			record.put("sdkVersion", "1.5.9");
			record.put("sdk_platform","Android");
			record.put("adChannelId",SGVar.advertiseId);
			record.put("platform",SGVar.channel.toLowerCase(Locale.ENGLISH));
			record.put("ip", SGDeviceUtils.getIPAddress(true));
			record.put("deviceId", SGDeviceUtils.getOpenUDID(context));
			record.put("deviceType", "1");
			record.put("deviceModel", SGDeviceUtils.getDeviceModel());
			record.put("macAddress", SGDeviceUtils.getMACAddress(context));
			record.put("osVersion", SGDeviceUtils.getDeviceVersion());
			// JSONObject.put replaces an existing key, so the record holds a single sdkVersion
			// entry.
			record.put("sdkVersion", "1.5.9");
			record.put("gameVersion", SGUtils.getGameVersion(context));
			record.put("bundleId", SGUtils.getGamePkgName());
			// Assigned only after every put succeeds; a JSONException leaves info and timestamp
			// null.
			this.info=record.toString();
			this.timestamp=time;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public DCBean(String timestamp, String info) {
		super();
		this.info = info;
		this.timestamp = timestamp;
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
