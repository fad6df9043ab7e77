/*
 * The channel's exit plug-in, created by name in loadChannel; SGGameProxy forwards its exit calls
 * here.
 */
package com.bririrex.game.interf;

import android.app.Activity;

public interface SGExiterInf {
	boolean has3rdExitView(Activity context);

	void exit(Activity context, SGExitCallbackInf callback);
}
