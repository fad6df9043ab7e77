package com.bririrex.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SGUtils {
	/** The game's application context, kept by the SDK facades when the game starts them. */
	public static Context context;

	/** Lower-case hex MD5 of the UTF-8 bytes of text. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Seconds since the epoch. */
	public static String timestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String getGameVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getGamePkgName() {
		return context == null ? "" : context.getPackageName();
	}
}
