/*
 * Lists the account and role calls that the channel's user manager plug-in answers; loadChannel
 * creates the plug-in by name, and SGGameProxy forwards each call to it, logging role creation and
 * upgrades to the data center before forwarding.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.SGRoleParam;

/**
 * The account and role calls a channel plug-in answers.
 */
public interface SGUserManagerInf {
	boolean isHasUserCenter();

	void userCenter(Activity context);

	void showFloatMenu(Activity context);

	void hideFloatMenu(Activity context);

	void setUserListener(Activity context, SGUserListenerInf listener);

	boolean isSupportChangeAccount();

	void login(Activity context, Bundle input);

	void logout(Activity context, Bundle input);

	void changeAccount(Activity context, Bundle input);

	void roleCreate(Activity context, SGRoleParam roleParam);

	void roleUpgrade(Activity context, SGRoleParam roleParam);

	/**
	 * Called only after SGGameProxy has stored zoneId as the server id and told the data center.
	 */
	void submitExtendData(Activity context, Bundle data);

	void reportOptData(Activity context, SGRoleParam roleParam);
}
