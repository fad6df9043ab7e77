/*
 * Tells the game how exit went: the channel exited, or it has no exit view and the game shows its
 * own.
 */
package com.bririrex.game.interf;

public interface SGExitCallbackInf {
	void onExit();

	void onNo3rdExiterProvide();
}
