/*
 * Receives login and logout results; set on the channel plug-in through
 * SGGameProxy.setUserListener.
 */
package com.pelritec.game.interf;

import com.pelritec.game.model.SGResult;

public interface SGUserListenerInf {
	void onLogin(SGResult result);

	void onLogout(SGResult result);
}
