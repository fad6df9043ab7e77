/*
 * Tells the caller that the channel has no exit screen of its own, so exit at once hands control
 * back through onNo3rdExiterProvide.
 */
package com.pelritec.game;

import android.app.Activity;

import com.pelritec.game.interf.SGExitCallbackInf;
import com.pelritec.game.interf.SGExiterInf;

public class TENCENTExiter implements SGExiterInf {

	//是否有第三方退出界面（此渠道没有）
	@Override
	public boolean has3rdExitView(Activity context) {
		return false;
	}

	@Override
	public void exit(final Activity context, final SGExitCallbackInf callBack) {
		callBack.onNo3rdExiterProvide();
	}

}
