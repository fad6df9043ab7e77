/*
 * Parses the platform-info HTTP reply into a callback result. A good reply gives code 1000 with a
 * bundle holding "platform" and, when present, "server". A failed reply, or one without a
 * platform, gives -990000 with no bundle. InitResultTask reads these same keys.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * PlatformInfoDelegate - 平台信息请求结果代理类
 * 处理服务器返回的 platform 和 server 信息
 */
final class PlatformInfoDelegate extends SGHttpRequestDelegate {

	private final SGCommonResult callback;
	final SGFrameCore frameCore;

	PlatformInfoDelegate(SGFrameCore core, SGCommonResult cb) {
		frameCore = core;
		callback = cb;
	}

	/**
	 * 请求完成 - 解析 platform 和 server 信息
	 * @param response 服务器响应
	 */
	@Override
	public final void onComplete(SGResponseJson response) {
		SGFrameDataJson dataJson = new SGFrameDataJson().init(response.bodyString(), true);
		
		if (dataJson.isOK()) {
			String platform = dataJson.getString("platform");
			String server = dataJson.getString("server");
			
			// An OK reply with an empty platform counts as a failure, even when a server is
			// present.
			if (TextUtils.isEmpty(platform)) {
				callback.onComplete(SGResult.withCode(-990000));
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("platform", platform);
				// server is left out rather than stored empty, so readers get null and
				// InitResultTask reports its fallback result.
				if (!TextUtils.isEmpty(server)) {
					bundle.putString("server", server);
				}
				// Failure paths use the single-argument onComplete; success uses the two-argument
				// form with the bundle.
				callback.onComplete(SGResult.withCode(1000), bundle);
			}
		} else {
			callback.onComplete(SGResult.withCode(-990000));
		}
	}
}
