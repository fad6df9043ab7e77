/*
 * Receives reportOptData's result; SGGameProxy calls it with success after posting the report.
 */
package com.pelritec.game.interf;

import com.pelritec.game.model.SGResult;

public interface SGReportDataBackInf {
	void onCallBack(SGResult result);
}
