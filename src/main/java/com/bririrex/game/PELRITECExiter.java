/*
 * Bridges exit handling to the SDK-side SGGameProxy, wrapping the caller's exit callback so that a
 * null callback is tolerated.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

public class PELRITECExiter implements SGExiterInf {

	@Override
	public boolean has3rdExitView(Activity context) {
		// Asks the SDK whether it provides its own exit view.
		return com.pelritec.game.SGGameProxy.instance().has3rdExitView(context);
	}

	@Override
	public void exit(Activity context, final SGExitCallbackInf callback) {
		com.pelritec.game.SGGameProxy.instance().exit(context,new com.pelritec.game.interf.SGExitCallbackInf(){

			@Override
			public void onExit() {
				// With a null callback the SDK exit flow still runs, but its events are dropped.
				if(callback!=null)
					callback.onExit();

			}

			@Override
			public void onNo3rdExiterProvide() {
				if(callback!=null)
					callback.onNo3rdExiterProvide();

			}
			
		});
	}
	
}
