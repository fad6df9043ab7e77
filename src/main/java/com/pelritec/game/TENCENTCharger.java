/*
 * Handles payment for the channel. Fixed-amount payments are passed to TENCENTWrapper.
 * Unfixed-amount payments are answered at once through the parameter's callback with an error
 * result. Only one lazily created instance is used.
 */
package com.pelritec.game;

import android.content.Context;

import com.pelritec.game.model.SGPayParam;
import com.pelritec.game.model.SGResult;

public class TENCENTCharger extends SGChargerCommon {
	
	private static TENCENTCharger uniqueInstance = null;
	
	public static TENCENTCharger instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new TENCENTCharger();
		}
		
		return uniqueInstance;
	}

	@Override
	public String getChannelPayParams(SGPayParam params) {
		return null;
	}

	@Override
	public void payUnFixed(Context context, SGPayParam params) {
		// Reports error code -990000 with the message "method not defined"; the parameter's pay
		// callback must not be null.
		params.getPayCallback().onPay(new SGResult(-990000, "方法未定义","方法未定义"));
		
	}

	@Override
	public void payFixed(Context context, SGPayParam params) {
		
		TENCENTWrapper.instance().payFixed(context, params);
		
	}

}
