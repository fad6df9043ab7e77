/*
 * Delayed runnable that re-issues the platform-info request with the same fallback result, so
 * every attempt reports the same result on success.
 */
package com.bririrex.game;

import com.bririrex.game.model.SGResult;

/**
 * 重试任务
 * 在请求失败后延迟重试
 */
final class InitRetryTask implements Runnable {

	final InitResultTask outer;
	private final SGResult finalResult;

	InitRetryTask(InitResultTask initTask, SGResult result) {
		outer = initTask;
		finalResult = result;
	}

	/**
	 * 执行重试逻辑
	 * 重新获取平台和服务器信息
	 */
	@Override
	public final void run() {
		// Reaches the shared SGGameProxyCommon through the owner chain.
		outer.owner.common.requestPlatformInfo(finalResult);
	}
}
