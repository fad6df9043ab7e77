/*
 * Handles a platform-info reply on the main thread. On success it stores the platform on the
 * shared SGGameProxyCommon and reports either a JSON body holding the server or the caller's
 * fallback result. On failure it schedules InitRetryTask and gives up after the third failed
 * attempt.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.model.SGResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台信息结果处理任务
 * 处理服务器返回的结果，包括成功、失败和重试逻辑
 */
final class InitResultTask implements Runnable {

	final MainThreadResultRelay owner;
	private final SGResult result;
	private final Bundle bundle;
	/**
	 * Fallback reported on success when no server is present; it is also handed to each retry.
	 */
	private final SGResult finalResult;

	InitResultTask(MainThreadResultRelay relay, SGResult resp, Bundle b, SGResult res) {
		owner = relay;
		result = resp;
		bundle = b;
		finalResult = res;
	}

	/**
	 * 执行结果处理
	 * 成功时解析平台和服务器信息，失败时最多尝试3次
	 */
	@Override
	public final void run() {
		if (result.isOK()) {
			// Reset so that a later run of failures starts counting from zero again.
			owner.common.retryCount = 0;
			// 请求成功，获取平台和服务器信息
			owner.common.platform = bundle.getString("platform");
			owner.common.onPlatformLoaded();

			String server = bundle.getString("server");
			if (!TextUtils.isEmpty(server)) {
				// 服务器信息存在，一并返回
				JSONObject json = new JSONObject();
				try {
					json.put("server", server);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A success with a server reports code 1000 with a body such as {"server":"s1"}
				// instead of the fallback result.
				owner.common.platformCallback.onComplete(SGResult.withCodeMsg(1000, json.toString()));
			} else {
				owner.common.platformCallback.onComplete(finalResult);
			}
		} else {
			// 请求失败，尝试重试
			owner.common.retryCount++;
			// Failures raise the count to 1, 2 and then 3. Only 1 and 2 schedule a retry 3000 ms
			// later, so there are at most three attempts in total.
			if (owner.common.retryCount < 3) {
				// 最多尝试3次
				owner.common.mHandler.postDelayed(new InitRetryTask(this, finalResult), 3000);
			} else {
				// 重试次数用完，返回失败结果
				owner.common.retryCount = 0;
				owner.common.platformCallback.onComplete(result);
			}
		}
	}
}
