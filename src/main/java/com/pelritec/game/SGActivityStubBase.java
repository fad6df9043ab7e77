/*
 * Gives each Activity callback an empty body, so a channel plug-in overrides only the ones it
 * needs. SGGameProxy forwards lifecycle calls to the instance that the channel loader created in
 * setup.
 */
package com.pelritec.game;

import android.app.Activity;
import android.content.Intent;

/**
 * The Activity callbacks a channel plug-in may handle.
 */
public class SGActivityStubBase {

	public void applicationInit(Activity activity) {
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Activity activity) {
	}
}
