package com.bririrex.game.utils;

import android.util.Log;

/**
 * SDK log, written under one tag unless a tag is given.
 */
public class SGLog {
	private static final String TAG = "SG";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
