/*
 * A single instance, made on first use, that the embedding SDK calls for lifecycle, sign-in, role,
 * payment and exit. Most calls go straight to the channel plug-ins that setup creates in the
 * parent, so initWithConfig must run first, or those fields are still null. onCreate starts the
 * data center, shows the splash and, once the splash calls back, asks the server about updates.
 * Role calls log to the data center, post the plug-in work to the UI thread and report success to
 * the caller at once. SGVar holds the shared settings and player that these calls fill in.
 */
package com.pelritec.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGExitCallbackInf;
import com.pelritec.game.interf.SGReportDataBackInf;
import com.pelritec.game.interf.SGRoleOptCallBackInf;
import com.pelritec.game.interf.SGUserListenerInf;
import com.pelritec.game.model.SGGameConfig;
import com.pelritec.game.model.SGResult;
import com.pelritec.game.model.SGRoleParam;
import com.pelritec.game.model.SGVar;
import com.pelritec.sdk.storage.SGDataCenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the embedding SDK calls: the Activity's lifecycle, sign-in, roles, payment and exit.
 */
public class SGGameProxy extends SGGameProxyCommon {
	private static SGGameProxy instance;

	/**
	 * Made on the first call; every later call returns the same object.
	 */
	public static SGGameProxy instance() {
		if (instance == null) {
			instance = new SGGameProxy();
		}
		return instance;
	}

	/** Takes the embedding SDK's settings; callback hears the one init result. */
	public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult callback) {
		// setup returns early once properties are loaded, so a second initWithConfig keeps the
		// first plug-ins but still overwrites the SGVar values and the callback below.
		setup(activity, "pelritec_game.properties");
		SGVar.productId = config.getProductId();
		SGVar.signKey = config.getSignKey();
		SGVar.location = config.getLocation();
		SGVar.orientation = config.getOrientation();
		// Kept until the channel reports init through initCallBack, which hands failures here
		// directly and passes OK results on to the platform query first.
		platformCallback = callback;
	}

	public void setUserListener(Activity activity, SGUserListenerInf listener) {
		userPlugin.setUserListener(activity, listener);
	}

	public void applicationInit(Activity activity) {
		activityStub.applicationInit(activity);
	}

	/** Starts the data center and the channel, then shows the splash and checks for an update. */
	public void onCreate(final Activity activity) {
		SGDataCenter.getInstance().init(activity, 0, 0);
		activityStub.onCreate(activity);
		// The update check waits for the splash's callback, so its dialogs appear only after the
		// splash.
		SplashLhhDialog.show(activity, SGVar.orientation, new SplashLhhDialog.ICallBack() {
			@Override
			public void onResult() {
				frameCore.checkUpdate(activity, new UpdateResultCallback(SGGameProxy.this, activity));
			}
		});
	}

	public void onStart(Activity activity) {
		activityStub.onStart(activity);
	}

	public void onResume(Activity activity) {
		activityStub.onResume(activity);
	}

	public void onPause(Activity activity) {
		activityStub.onPause(activity);
	}

	public void onStop(Activity activity) {
		activityStub.onStop(activity);
	}

	public void onRestart(Activity activity) {
		activityStub.onRestart(activity);
	}

	public void onDestroy(Activity activity) {
		activityStub.onDestroy(activity);
	}

	public void onNewIntent(Intent intent) {
		activityStub.onNewIntent(intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		activityStub.onActivityResult(activity, requestCode, resultCode, data);
	}

	public void login(Activity activity, Bundle input) {
		userPlugin.login(activity, input);
	}

	public void logout(Activity activity, Bundle input) {
		userPlugin.logout(activity, input);
	}

	public void changeAccount(Activity activity, Bundle input) {
		userPlugin.changeAccount(activity, input);
	}

	public boolean isSupportChangeAccount(Activity activity, Bundle input) {
		// The activity and input are not passed on; the plug-in answers on its own.
		return userPlugin.isSupportChangeAccount();
	}

	public boolean isHasUserCenter() {
		return userPlugin.isHasUserCenter();
	}

	public void userCenter(Activity activity) {
		// Posted to the UI thread through UserCenterRunnable, while the float menu calls below
		// reach the plug-in on the caller's thread.
		activity.runOnUiThread(new UserCenterRunnable(this, activity));
	}

	public void showFloatMenu(Activity activity) {
		userPlugin.showFloatMenu(activity);
	}

	public void hideFloatMenu(Activity activity) {
		userPlugin.hideFloatMenu(activity);
	}

	public void createRole(Activity activity, String roleName, String desc, String extendStr, SGRoleOptCallBackInf callback) {
		SGRoleParam param = role(roleName, null, desc, extendStr);
		param.setCallBack(callback);
		SGDataCenter.getInstance().logRoleCreate(activity);
		activity.runOnUiThread(new RoleCreateRunnable(this, activity, param));
		// The caller hears success here whatever the plug-in later does. runOnUiThread runs the
		// work at once only when already on the UI thread; otherwise this fires before it.
		callback.onCreate(SGResult.succ);
	}

	public void upgradeRole(Activity activity, String roleName, String level, String desc, String extendStr, SGRoleOptCallBackInf callback) {
		SGRoleParam param = role(roleName, level, desc, extendStr);
		param.setCallBack(callback);
		SGDataCenter.getInstance().logRoleUpgrade(activity, roleName, level);
		activity.runOnUiThread(new RoleUpgradeRunnable(this, activity, param));
		// Same as createRole: success is reported without waiting for the posted work.
		callback.onUpgrade(SGResult.succ);
	}

	public void reportOptData(Activity activity, String roleName, String roleId, String level, String type, String desc, String extendStr, SGReportDataBackInf callback) {
		SGRoleParam param = role(roleName, level, desc, extendStr);
		param.setRoleId(roleId);
		param.setType(type);
		param.setReportDataBack(callback);
		activity.runOnUiThread(new ReportOptDataRunnable(this, activity, param));
		// Success is reported without waiting for the posted report.
		callback.onCallBack(SGResult.succ);
	}

	/**
	 * Shared by the three role calls; createRole passes a null level.
	 */
	private static SGRoleParam role(String roleName, String level, String desc, String extendStr) {
		SGRoleParam param = new SGRoleParam();
		param.setRoleName(roleName);
		param.setLevel(level);
		param.setDesc(desc);
		param.setExtendStr(extendStr);
		return param;
	}

	/** roleId, roleName, roleLevel, zoneId, zoneName, isNewRole; zoneId is the server id. */
	public void submitExtendData(Activity activity, HashMap<String, String> data) {
		// The server id changes before initServer runs. A map without zoneId sets SGVar.serverId
		// to null, and later order requests send that null.
		SGVar.serverId = data.get("zoneId");
		SGDataCenter.getInstance().initServer(activity);
		Bundle bundle = new Bundle();
		// Every entry is copied as a string, so the plug-in sees the same keys as the map.
		for (Map.Entry<String, String> e : data.entrySet()) {
			bundle.putString(e.getKey(), e.getValue());
		}
		userPlugin.submitExtendData(activity, bundle);
	}

	public boolean has3rdExitView(Activity activity) {
		return exiter.has3rdExitView(activity);
	}

	public void exit(Activity activity, SGExitCallbackInf callback) {
		exiter.exit(activity, callback);
	}

	/** The uid the game server gave: logs the player active. */
	public void setUid(String uid) {
		SGVar.meUser.setUid(uid);
		// Uses the application context saved in setup, so initWithConfig must have run first.
		SGDataCenter.getInstance().logActive(mContext);
	}

	/** The login data as one JSON string. */
	public String getLoginSuccString(Bundle data) {
		JSONObject json = new JSONObject();
		try {
			// Each value goes in as the object Bundle.get returns. A JSONException stops the loop,
			// and the keys added so far are returned.
			for (String key : data.keySet()) {
				json.put(key, data.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
