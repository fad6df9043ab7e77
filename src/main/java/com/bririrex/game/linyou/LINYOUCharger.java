/*
 * Charges an order on the SDK's own server: pay posts the order id, its price in fen, the scale
 * and the current uid to the pay URL, reads the reply with SGFrameDataJson and reports one result
 * to the order's callback.
 */
package com.bririrex.game.linyou;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.SGFrameDataJson;
import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * The SDK's own payment: charges the order on this SDK's server.
 */
public class LINYOUCharger {
	private static LINYOUCharger instance;

	public static LINYOUCharger getInstance() {
		if (instance == null) {
			instance = new LINYOUCharger();
		}
		return instance;
	}

	/** Reports 1000 or -990000 with the server's message to the order's callback, on the main thread. */
	public void pay(Context context, final SGPayParam param, int scale) {
		Bundle params = new Bundle();
		params.putString("orderId", param.getOrderId());
		// Sent as whole fen, so an order of 600 fen goes as "600".
		params.putString("money", String.valueOf(param.getMoney().valueOfRMBFen()));
		params.putString("scale", String.valueOf(scale));
		params.putString("uid", SGVar.meUser.getUid());
		new SGHttpClient().postAsync(SGConfig.instance().getPayURL(), params, new SGHttpRequestDelegate() {
			@Override
			public void onComplete(SGResponseJson response) {
				final SGFrameDataJson data = new SGFrameDataJson().init(response.bodyString(), true);
				// Whatever thread delivers the reply, onPay then runs on the main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Any code other than 1000 becomes -990000 with the server's message; an
						// unparseable body leaves SGFrameDataJson at -990000, with the raw body as
						// the message.
						param.getPayCallback().onPay(data.isOK() ? SGResult.withCode(1000) : SGResult.withCodeMsg(-990000, data.getMsg()));
					}
				});
			}
		});
	}
}
