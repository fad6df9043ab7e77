/*
 * Receives the platform-info result on whichever thread delivers it. It reposts the result, with
 * its bundle and the fixed fallback result, as an InitResultTask on the main looper.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;

/**
 * MainThreadResultRelay - 主线程结果中继
 * 将平台信息请求的结果回调切换到主线程处理
 */
final class MainThreadResultRelay extends SGCommonResult {

	private final SGResult result;
	final SGGameProxyCommon common;

	MainThreadResultRelay(SGGameProxyCommon gameProxy, SGResult finalResult) {
		common = gameProxy;
		result = finalResult;
	}

	/**
	 * 完成回调 - 将结果转发到主线程处理
	 * @param res 请求结果
	 * @param bundle 额外数据
	 */
	@Override
	public final void onComplete(SGResult res, Bundle bundle) {
		// Posting makes InitResultTask run on the main thread whichever thread delivered the
		// result; a fresh Handler is created for each result.
		new Handler(Looper.getMainLooper()).post(new InitResultTask(this, res, bundle, result));
	}
}
