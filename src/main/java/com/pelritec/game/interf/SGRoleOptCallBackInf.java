/*
 * Receives role results; SGGameProxy calls these with success right after posting the work.
 */
package com.pelritec.game.interf;

import com.pelritec.game.model.SGResult;

public interface SGRoleOptCallBackInf {
	void onCreate(SGResult result);

	void onUpgrade(SGResult result);
}
