/*
 * The single entry point the game calls: one lazily created instance forwards lifecycle, account,
 * role and exit calls to the channel plug-ins that applicationInit creates, and adds data-center
 * logging where roles change. applicationInit must come before any other call, because the stub,
 * user manager and exiter stay null until setup runs, and setup ignores repeat calls. setUid and
 * submitExtendData supply the uid and server id that payFixed checks before a payment can start.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SocketManager;
import com.bririrex.sdk.storage.SGDataCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game calls: its Activity's lifecycle, sign-in, roles, payment and exit.
 */
public class SGGameProxy extends SGGameProxyCommon {
	private static SGGameProxy instance;

	/**
	 * Created on the first call and kept for the life of the process, along with the plug-ins and
	 * context held in the base class.
	 */
	public static SGGameProxy instance() {
		if (instance == null) {
			instance = new SGGameProxy();
		}
		return instance;
	}

	/** The game's init callback: it hears one init result. */
	public void setInitCallBack(SGCommonResult callback) {
		// Only stored here; initCallBack in the base class sends it a failed channel init at once,
		// while a successful init goes through the platform query first.
		platformCallback = callback;
	}

	public void applicationInit(Activity activity) {
		setup(activity, "bririrex_game.properties");
		activityStub.applicationInit(activity);
	}

	public void onCreate(Activity activity) {
		SGDataCenter.getInstance().init(activity, 0, 0);
		activityStub.onCreate(activity);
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

	public void setUserListener(Activity activity, SGUserListenerInf listener) {
		userManager.setUserListener(activity, listener);
	}

	public void login(Activity activity, Bundle input) {
		userManager.login(activity, input);
	}

	public void logout(Activity activity, Bundle input) {
		// The socket link that setUid opened is closed before the channel logs out.
		SocketManager.getInstance().exit();
		userManager.logout(activity, input);
	}

	public void changeAccount(Activity activity, Bundle input) {
		userManager.changeAccount(activity, input);
	}

	public boolean isSupportChangeAccount() {
		return userManager.isSupportChangeAccount();
	}

	public boolean isHasUserCenter() {
		return userManager.isHasUserCenter();
	}

	public void userCenter(Activity activity) {
		userManager.userCenter(activity);
	}

	public void showFloatMenu(Activity activity) {
		userManager.showFloatMenu(activity);
	}

	public void hideFloatMenu(Activity activity) {
		userManager.hideFloatMenu(activity);
	}

	public void roleCreate(Activity activity, SGRoleParam roleParam) {
		// The log entry is written before the channel is called, so it is recorded even if the
		// channel call throws.
		SGDataCenter.getInstance().logRoleCreate();
		userManager.roleCreate(activity, roleParam);
	}

	public void roleUpgrade(Activity activity, SGRoleParam roleParam) {
		SGDataCenter.getInstance().logRoleUpgrade(roleParam.getRoleName(), roleParam.getLevel());
		userManager.roleUpgrade(activity, roleParam);
	}

	public void reportOptData(Activity activity, SGRoleParam roleParam) {
		userManager.reportOptData(activity, roleParam);
	}

	/** roleId, roleName, roleLevel, zoneId, zoneName, isNewRole; zoneId is the server id. */
	public void submitExtendData(Activity activity, Bundle data) {
		// zoneId becomes the serverId that the payment requests send; a bundle without zoneId sets
		// it to null, and payFixed then refuses to pay.
		SGVar.serverId = data.getString("zoneId");
		// Runs after serverId is set, so the data center sees the new zone.
		SGDataCenter.getInstance().initServer();
		userManager.submitExtendData(activity, data);
	}

	public boolean has3rdExitView(Activity activity) {
		return exiter.has3rdExitView(activity);
	}

	public void exit(Activity activity, SGExitCallbackInf callback) {
		exiter.exit(activity, callback);
	}

	/** The game's uid: logs the player active and opens the socket link. */
	public void setUid(String uid) {
		// Must happen before payFixed, which refuses to start without a uid.
		SGVar.meUser.setUid(uid);
		SGDataCenter.getInstance().logActive();
		// Uses the application context that setup stored, so applicationInit must have run before
		// this.
		SocketManager.getInstance().registBroadcast(mContext);
		SocketManager.getInstance().start();
	}

	/** The login data as one JSON string: the channel's data, the platform and the uid. */
	public String getLoginSuccString(Bundle data) {
		JSONObject json = new JSONObject();
		try {
			// Every channel key is copied first, so the channel, platform and uid written below
			// replace any channel values with the same names.
			for (String key : data.keySet()) {
				json.put(key, data.get(key));
			}
			// While channel or partner is null, JSONObject.put removes the key, so partner stays
			// out of the JSON until onPlatformLoaded has set it.
			json.put("channel", SGVar.channel);
			json.put("platform", SGVar.partner);
			json.put("uid", com.pelritec.game.model.SGVar.meUser.getUid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
