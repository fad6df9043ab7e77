/*
 * Shows a short toast with the given text; one static call and no state.
 */
package com.bririrex.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class SGToast {

	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
