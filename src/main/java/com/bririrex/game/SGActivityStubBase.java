package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;

import com.bririrex.sdk.storage.SGDataCenter;

/**
 * The Activity callbacks a channel plug-in may handle; the base logs resume, pause and destroy
 * to the data center.
 */
public class SGActivityStubBase {

	public void applicationInit(Activity activity) {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
		SGDataCenter.getInstance().onResume();
	}

	public void onPause(Activity activity) {
		SGDataCenter.getInstance().onPause();
	}

	public void onStop(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		SGDataCenter.getInstance().onDestroy();
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Activity activity) {
	}
}
