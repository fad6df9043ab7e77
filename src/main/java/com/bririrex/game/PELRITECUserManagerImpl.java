/*
 * Implements the user-manager interface by delegating to the SDK-side SGGameProxy singleton. Calls
 * that take callbacks wrap them: the SDK result maps to code 1000 when isOK() holds and to -990000
 * otherwise, with the SDK message kept. The static userListener stored here is not registered with
 * the SDK. PELRITECWrapper's SDK listener reads it whenever login or logout events arrive.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGRoleParam;

import java.util.HashMap;

public class PELRITECUserManagerImpl implements SGUserManagerInf {
	/**
	 * Must be non-null by the first SDK login or logout event, since PELRITECWrapper calls it
	 * directly.
	 */
	public static SGUserListenerInf userListener;
	private static PELRITECUserManagerImpl uniqueInstance = null;
    
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static PELRITECUserManagerImpl getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PELRITECUserManagerImpl();
        }
        return uniqueInstance;
    }
	
	@Override
	public boolean isHasUserCenter() {
		return com.pelritec.game.SGGameProxy.instance().isHasUserCenter();
	}

	@Override
	public void userCenter(Activity context) {
		com.pelritec.game.SGGameProxy.instance().userCenter(context);

	}

	@Override
	public void showFloatMenu(Activity context) {
		com.pelritec.game.SGGameProxy.instance().showFloatMenu(context);

	}

	@Override
	public void hideFloatMenu(Activity context) {
		com.pelritec.game.SGGameProxy.instance().hideFloatMenu(context);
	}

	@Override
	public void setUserListener( Activity context,SGUserListenerInf listener) {
		// Only stored; the context is unused, and the SDK listener itself is installed once in
		// PELRITECWrapper.init.
		userListener=listener;
	}

	@Override
	public boolean isSupportChangeAccount() {
		// Both arguments are passed as null, so the SDK answers without an Activity or an input
		// bundle.
		return com.pelritec.game.SGGameProxy.instance().isSupportChangeAccount(null, null);
	}

	@Override
	public void login(Activity context, Bundle input) {
		com.pelritec.game.SGGameProxy.instance().login(context, input);
	}

	@Override
	public void logout(Activity context, Bundle input) {
		com.pelritec.game.SGGameProxy.instance().logout(context, input);
		
	}

	@Override
	public void changeAccount(Activity context, Bundle input) {
		com.pelritec.game.SGGameProxy.instance().changeAccount(context, input);
	}

	@Override
	public void roleCreate(Activity context, final SGRoleParam roleParam) {
		// Read once here; the wrapper below calls it when the SDK reports the creation.
		final SGRoleOptCallBackInf callback=roleParam.getCallBack();
		com.pelritec.game.SGGameProxy.instance().createRole(context, roleParam.getRoleName(), roleParam.getDesc(), roleParam.getExtendStr(), new com.pelritec.game.interf.SGRoleOptCallBackInf(){

			// Creation is reported only through onCreate, so the upgrade hook is left empty.
			@Override
			public void onUpgrade(com.pelritec.game.model.SGResult result) {

			}

			@Override
			public void onCreate(com.pelritec.game.model.SGResult result) {
				// Example: an SDK result with isOK() true and message "ok" becomes code 1000 with
				// "ok"; otherwise it becomes -990000 with the same message.
				callback.onCreate(com.bririrex.game.model.SGResult.withCodeMsg(result.isOK()?1000:-990000,result.getMsg()));

			}
			
		});
	}

	@Override
	public void roleUpgrade(Activity context, final SGRoleParam roleParam) {
		final SGRoleOptCallBackInf callback=roleParam.getCallBack();
		// Unlike roleCreate, this also passes the level.
		com.pelritec.game.SGGameProxy.instance().upgradeRole(context, roleParam.getRoleName(), roleParam.getLevel(),roleParam.getDesc(), roleParam.getExtendStr(), new com.pelritec.game.interf.SGRoleOptCallBackInf(){

			@Override
			public void onUpgrade(com.pelritec.game.model.SGResult result) {
				callback.onUpgrade(com.bririrex.game.model.SGResult.withCodeMsg(result.isOK()?1000:-990000,result.getMsg()));
			}

			// Only onUpgrade matters for an upgrade, so creation events are ignored.
			@Override
			public void onCreate(com.pelritec.game.model.SGResult result) {

			}
			
		});
	}


	@Override
	public void submitExtendData(Activity context, Bundle data) {
		// Copies six fixed keys. A key missing from the Bundle, or stored as a non-String such as
		// an int roleLevel, comes through as null, and any other keys are not sent.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("roleId", data.getString("roleId"));
		map.put("roleName", data.getString("roleName"));
		map.put("roleLevel", data.getString("roleLevel"));
		map.put("zoneId", data.getString("zoneId"));
		map.put("zoneName", data.getString("zoneName"));
		map.put("isNewRole", data.getString("isNewRole"));
		com.pelritec.game.SGGameProxy.instance().submitExtendData(context, map);
	}

	@Override
	public void reportOptData(Activity context, final SGRoleParam roleParam) {
		final SGReportDataBackInf callback=roleParam.getReportDataBack();
		// Sends the role name, id, level, type, description and extension string, and wraps the
		// callback the same way as the role methods do.
		com.pelritec.game.SGGameProxy.instance().reportOptData(context, roleParam.getRoleName(), roleParam.getRoleId(), roleParam.getLevel(), roleParam.getType(), roleParam.getDesc(), roleParam.getExtendStr(), new com.pelritec.game.interf.SGReportDataBackInf(){

			@Override
			public void onCallBack(com.pelritec.game.model.SGResult result) {
				// Both branches keep the SDK message; only the code differs.
				if(result.isOK()){
					callback.onCallBack(com.bririrex.game.model.SGResult.withCodeMsg(1000, result.getMsg()));
				}else{
					callback.onCallBack(com.bririrex.game.model.SGResult.withCodeMsg(-990000, result.getMsg()));
				}

			}
			
		});
		
	}
	
}
