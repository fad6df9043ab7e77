package com.pelritec.game.interf;

import android.os.Bundle;

import com.pelritec.game.model.SGResult;

/**
 * Receives a result, with a bundle of extra values where there are any.
 */
public abstract class SGCommonResult {

	public abstract void onComplete(SGResult result, Bundle bundle);

	public void onComplete(SGResult result) {
		onComplete(result, null);
	}
}
