/*
 * Hears one payment's result; LINYOUCharger reports 1000 when paid and -990000 otherwise.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGPayCallBackInf {
	void onPay(SGResult result);
}
