/*
 * Hears the results of creating and upgrading a role; SGRoleParam carries one as its callBack.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGRoleOptCallBackInf {
	void onCreate(SGResult result);

	void onUpgrade(SGResult result);
}
