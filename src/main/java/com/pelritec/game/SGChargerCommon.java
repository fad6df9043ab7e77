package com.pelritec.game;

import android.content.Context;

import com.pelritec.game.model.SGPayParam;

/**
 * A channel plug-in's payment.
 */
public abstract class SGChargerCommon {

	public abstract void payFixed(Context context, SGPayParam payParam);

	public abstract void payUnFixed(Context context, SGPayParam payParam);

	/** The channel's extra pay parameters, sent with the order; null when it has none. */
	public abstract String getChannelPayParams(SGPayParam payParam);
}
