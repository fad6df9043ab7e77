/*
 * Receives a payment's result; SGPayParam carries it along with the order.
 */
package com.pelritec.game.interf;

import com.pelritec.game.model.SGResult;

public interface SGPayCallBackInf {
	void onPay(SGResult result);
}
