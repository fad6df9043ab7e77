package com.pelritec.game;

import android.content.Context;
import android.os.Bundle;

import com.bririrex.sdk.net.SGHttpClient;
import com.pelritec.game.config.SGConfig;
import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGUpdateCallBackInf;
import com.pelritec.game.model.SGPayParam;
import com.pelritec.game.model.SGVar;
import com.pelritec.sdk.utils.SGUtils;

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

	/** The platform and server this game runs on. */
	public void queryPlatform(SGCommonResult callback) {
		new SGHttpClient().postAsync(SGConfig.instance().getPlatformURL(), gameParams(), new PlatformServerResponseDelegate(this, callback));
	}

	/** Which route pays this game's orders. */
	public void payCheck(SGCommonResult callback) {
		new SGHttpClient().postAsync(SGConfig.instance().getPayCheckURL(), gameParams(), new IsOkResponseDelegate(this, callback));
	}

	/** Makes the order on the server, with the channel's own pay parameters. */
	public void order(SGPayParam param, String channelParams, SGCommonResult callback) {
		Bundle params = gameParams();
		params.putString("itemName", param.getItemName());
		params.putString("itemId", param.getItemId());
		params.putString("money", String.valueOf(param.getMoney().valueOfRMBFen()));
		params.putString("itemCount", String.valueOf(param.getItemCount()));
		params.putString("cpOrderId", param.getOrderId());
		if (channelParams != null) {
			params.putString("channelParams", channelParams);
		}
		new SGHttpClient().postAsync(SGConfig.instance().getOrderURL(), params, new PayResultDelegate(this, callback));
	}

	/** Whether a newer game version, an ad or a notice waits for the player. */
	public void checkUpdate(Context context, SGUpdateCallBackInf callback) {
		Bundle params = gameParams();
		params.putString("gameVersion", SGUtils.getGameVersion(context));
		new SGHttpClient().postAsync(SGConfig.instance().getUpdateURL(), params, new UpdateCheckDelegate(this, callback));
	}
}
