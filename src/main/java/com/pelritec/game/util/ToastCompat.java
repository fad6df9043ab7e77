package com.pelritec.game.util;

import android.content.Context;

import com.pelritec.game.ToastDialog;
import com.pelritec.game.model.SGVar;

/**
 * A toast shown as the SDK's ToastDialog, in the game's orientation.
 */
public class ToastCompat {
	private final Context context;
	private final String text;

	private ToastCompat(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	/** The duration is kept for the Toast form; ToastDialog closes itself after its own time. */
	public static ToastCompat makeText(Context context, String text, int duration) {
		return new ToastCompat(context, text);
	}

	public void show() {
		ToastDialog.show(context, SGVar.orientation, text, null);
	}
}
