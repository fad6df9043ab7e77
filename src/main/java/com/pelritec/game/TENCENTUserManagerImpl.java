/*
 * Handles accounts for the channel through YSDK. login is passed to TENCENTWrapper. logout and
 * changeAccount log out both the local user and YSDK, reset TENCENTWrapper.isLogin, and report
 * success to the listener stored by setUserListener. The float menu, user center and
 * role-reporting methods do nothing. Account switching is reported as supported, and a user center
 * as absent.
 */
package com.pelritec.game;

import android.app.Activity;
import android.os.Bundle;

import com.pelritec.game.interf.SGUserListenerInf;
import com.pelritec.game.interf.SGUserManagerInf;
import com.pelritec.game.model.SGResult;
import com.pelritec.game.model.SGRoleParam;
import com.pelritec.game.model.SGVar;
import com.tencent.ysdk.api.YSDKApi;

public class TENCENTUserManagerImpl implements SGUserManagerInf {
	private static TENCENTUserManagerImpl uniqueInstance = null;
	public static TENCENTUserManagerImpl instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new TENCENTUserManagerImpl();
		}

		return uniqueInstance;
	}
	/**
	 * The constructor replaces the static instance, so instance() returns the most recently built
	 * object.
	 */
	public TENCENTUserManagerImpl() {
		uniqueInstance = this;
	}
	
	/**
	 * This listener is static and shared. It must be set through setUserListener before logout or
	 * changeAccount runs, because both call it directly and a null listener throws
	 * NullPointerException.
	 */
	static public SGUserListenerInf userListener;
	
	@Override
	public void changeAccount(Activity context, Bundle params) {		
		// Local state and YSDK are logged out, and the login flag is cleared, before the listener
		// is told of the logout.
		SGVar.meUser.logout();
		YSDKApi.logout();
		TENCENTWrapper.isLogin = false;
		userListener.onLogout(SGResult.succ);
	}

	@Override
	public boolean isSupportChangeAccount() {
		return true;
	}

	@Override
	public void hideFloatMenu(Activity context) {
		
	}

	@Override
	public boolean isHasUserCenter() {
		return false;
	}

	@Override
	public void login(Activity context, Bundle params) {
		TENCENTWrapper.instance().login(context, params);
		
	}

	@Override
	public void logout(Activity context, Bundle params) {
		SGVar.meUser.logout();
		YSDKApi.logout();
		TENCENTWrapper.isLogin = false;
		userListener.onLogout(SGResult.succ);
		
	}

	@Override
	public void reportOptData(Activity context, SGRoleParam params) {
		
	}

	@Override
	public void roleCreate(Activity context, SGRoleParam params) {
		
	}

	@Override
	public void roleUpgrade(Activity context, SGRoleParam params) {
		
	}

	@Override
	public void setUserListener(Activity context, SGUserListenerInf listener) {
		userListener = listener;
		
	}

	@Override
	public void showFloatMenu(Activity context) {
		
	}

	@Override
	public void userCenter(Activity context) {
		
	}
	
	@Override
	public void submitExtendData(Activity context, Bundle params) {
		params.getString("zoneId");
		params.getString("zoneName");
		params.getString("roleId");
		params.getString("roleName");
		params.getString("roleLevel");
	}

}
