/*
 * Looks up resource ids by name and type in the running app's own package, so layouts, ids, styles
 * and drawables are found without compiled R constants.
 */
package com.pelritec.game.utils;

import android.content.Context;

/**
 * Finds the game's resources by name, so the SDK carries no R class.
 */
public class SGResourceUtil {

	public static int getLayout(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getStyle(Context context, String name) {
		return get(context, name, "style");
	}

	public static int getDrawable(Context context, String name) {
		return get(context, name, "drawable");
	}

	/**
	 * getIdentifier returns 0 when no resource of that name and type exists.
	 */
	private static int get(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
