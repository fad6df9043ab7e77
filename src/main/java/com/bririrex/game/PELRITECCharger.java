/*
 * Adapts payment requests to the SDK-side SGGameProxy. Both entry points pass the item name, id,
 * amount in fen, count and order id. Each translates the SDK result into this layer's SGResult:
 * code 1000 on success, and -990000 with the SDK message otherwise. The caller's callback is kept
 * in a static field that the SDK callback reads at completion.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;

public class PELRITECCharger extends SGChargerCommon{
	/**
	 * Overwritten by each payFixed or payUnFixed call, so results go to whichever callback was
	 * stored last.
	 */
	public static SGPayCallBackInf payCallBack;
	private static PELRITECCharger uniqueInstance;
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static PELRITECCharger instance() {
        if (uniqueInstance == null) {
        	uniqueInstance = new PELRITECCharger();
        }
        return uniqueInstance;
   }
	
	@Override
	public void payFixed(Context context, SGPayParam payParam) {
		payCallBack = payParam.getPayCallback();
		com.pelritec.game.SGGameProxy.instance().payFixed(
				context, 
				payParam.getItemName(),
				payParam.getItemId(),
				//金额以分为单位
				payParam.getMoney().valueOfRMBFen().intValue(),
				payParam.getItemCount(),
				payParam.getOrderId(),
				new com.pelritec.game.interf.SGPayCallBackInf() {
					
					@Override
					public void onPay(com.pelritec.game.model.SGResult chxRet) {
						if(chxRet.isOK()){
							// On success the SDK message is dropped and only the code is passed
							// on.
							payCallBack.onPay(com.bririrex.game.model.SGResult.withCode(1000));
						}else{
							payCallBack.onPay(com.bririrex.game.model.SGResult.withCodeMsg(-990000,chxRet.getMsg()));
						}
						
					}
				});
	}

	@Override
	public void payUnFixed(Context context, SGPayParam payParam) {
		payCallBack =payParam.getPayCallback();
		// Same mapping as payFixed; only the SDK entry point differs.
		com.pelritec.game.SGGameProxy.instance().payUnFixed(context, 
				payParam.getItemName(),
				payParam.getItemId(),
				//金额以分为单位
				payParam.getMoney().valueOfRMBFen().intValue(),
				payParam.getItemCount(),
				payParam.getOrderId(),
				new com.pelritec.game.interf.SGPayCallBackInf() {
					
					@Override
					public void onPay(com.pelritec.game.model.SGResult chxRet) {
						if(chxRet.isOK()){
							payCallBack.onPay(com.bririrex.game.model.SGResult.withCode(1000));
						}else{
							payCallBack.onPay(com.bririrex.game.model.SGResult.withCodeMsg(-990000,chxRet.getMsg()));
						}
						
					}
				});
	}

}
