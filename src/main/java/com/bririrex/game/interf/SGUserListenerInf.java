/*
 * Hears login and logout results from the channel's user manager; the game registers it through
 * SGGameProxy.setUserListener.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGUserListenerInf {
	void onLogin(SGResult result);

	void onLogout(SGResult result);
}
