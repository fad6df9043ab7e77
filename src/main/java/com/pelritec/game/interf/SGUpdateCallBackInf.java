/*
 * Receives the update check reply for a callback handed to SGFrameCore.checkUpdate.
 */
package com.pelritec.game.interf;

import com.pelritec.game.model.UpdateInfo;

public interface SGUpdateCallBackInf {
	void onResult(UpdateInfo info);
}
