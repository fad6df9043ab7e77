/*
 * Base for a channel's charger plug-in, created by name in loadChannel; the proxy calls payUnFixed
 * on it directly.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * A channel plug-in's payment.
 */
public abstract class SGChargerCommon {

	public abstract void payFixed(Context context, SGPayParam payParam);

	public abstract void payUnFixed(Context context, SGPayParam payParam);
}
