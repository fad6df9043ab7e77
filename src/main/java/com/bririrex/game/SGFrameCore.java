package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.net.SGResponseJson;

import java.util.Locale;

/**
 * The requests to this SDK's own server.
 */
public class SGFrameCore {

	private Bundle gameParams() {
		Bundle params = new Bundle();
		params.putString("game", SGVar.productId);
		params.putString("channel", SGVar.channel.toLowerCase(Locale.ENGLISH));
		params.putString("uid", SGVar.meUser.getUid());
		params.putString("serverId", SGVar.serverId);
		return params;
	}

	/** The platform and server this game runs on, answered as "platform" and "server". */
	public void requestPlatformInfo(SGCommonResult callback) {
		new SGHttpClient().postAsync(SGConfig.instance().getPlatformURL(), gameParams(), new PlatformInfoDelegate(this, callback));
	}

	/** Which route pays this game's orders, answered as "isOk". */
	public void payCheck(SGCommonResult callback) {
		new SGHttpClient().postAsync(SGConfig.instance().getPayCheckURL(), gameParams(), reply(callback, "isOk", "isOk"));
	}

	/** Makes the order on the server, answered as "orderId" and "channelRet". */
	public void order(SGPayParam param, SGCommonResult callback) {
		Bundle params = gameParams();
		params.putString("itemName", param.getItemName());
		params.putString("itemId", param.getItemId());
		params.putString("money", String.valueOf(param.getMoney().valueOfRMBFen()));
		params.putString("itemCount", String.valueOf(param.getItemCount()));
		params.putString("cpOrderId", param.getOrderId());
		new SGHttpClient().postAsync(SGConfig.instance().getOrderURL(), params, reply(callback, "orderid", "orderId", "channelRet", "channelRet"));
	}

	/**
	 * Answers 1000 with the named values of "data" (pairs of reply key and bundle key), or the
	 * server's failure; the bundle is never null.
	 */
	private static SGHttpRequestDelegate reply(final SGCommonResult callback, final String... keys) {
		return new SGHttpRequestDelegate() {
			@Override
			public void onComplete(SGResponseJson response) {
				SGFrameDataJson data = new SGFrameDataJson().init(response.bodyString(), true);
				Bundle bundle = new Bundle();
				if (!data.isOK()) {
					callback.onComplete(SGResult.withCodeMsg(-990000, data.getMsg()), bundle);
					return;
				}
				for (int i = 0; i < keys.length; i += 2) {
					bundle.putString(keys[i + 1], data.getString(keys[i]));
				}
				callback.onComplete(SGResult.withCode(1000), bundle);
			}
		};
	}
}
