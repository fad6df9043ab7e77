/*
 * Hears the result of a role data report; SGRoleParam carries one as reportDataBack.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGReportDataBackInf {
	void onCallBack(SGResult result);
}
