/*
 * Lifecycle stub that first lets SGActivityStubBase handle each Activity callback and then
 * forwards it to the SDK-side SGGameProxy singleton. onCreate differs: instead of forwarding, it
 * runs PELRITECWrapper.init, which configures the SDK and itself ends by calling the SDK's
 * onCreate.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道Activity存根实现
 * 负责处理Android Activity生命周期回调
 */
public class PELRITECActivityStubImpl extends SGActivityStubBase {
	/**
	 * Created on the first instance() call and reused afterwards.
	 */
	private static PELRITECActivityStubImpl uniqueInstance = null;

	/**
	 * 获取单例实例
	 * @return PELRITECActivityStubImpl单例
	 */
	public static PELRITECActivityStubImpl instance() {
		return uniqueInstance == null 
				? (uniqueInstance = new PELRITECActivityStubImpl()) 
				: uniqueInstance;
	}

	/**
	 * Activity创建时调用
	 * @param activity 当前Activity
	 */
	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		// The wrapper registers the init and user callbacks before it calls the SDK's onCreate, so
		// the SDK is started with them in place.
		PELRITECWrapper.instance().init(activity);
	}

	/**
	 * Activity结果回调
	 * @param activity 当前Activity
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 返回数据
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		// Forwarded after super, so the base handling always runs first even if the SDK call
		// throws.
		com.pelritec.game.SGGameProxy.instance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		com.pelritec.game.SGGameProxy.instance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		com.pelritec.game.SGGameProxy.instance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		com.pelritec.game.SGGameProxy.instance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		com.pelritec.game.SGGameProxy.instance().onStop(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		com.pelritec.game.SGGameProxy.instance().onRestart(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		com.pelritec.game.SGGameProxy.instance().onDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onNewIntent has no Activity argument, so only the intent is passed on.
		com.pelritec.game.SGGameProxy.instance().onNewIntent(intent);
	}
}
