/*
 * Passed through SGGameProxy.exit to the channel's exiter, which reports back on it.
 */
package com.pelritec.game.interf;

public interface SGExitCallbackInf {
	void onExit();

	void onNo3rdExiterProvide();
}
