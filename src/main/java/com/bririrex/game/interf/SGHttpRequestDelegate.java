package com.bririrex.game.interf;

import com.bririrex.sdk.net.SGResponse;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * Receives the reply of an asynchronous SGHttpClient request.
 */
public abstract class SGHttpRequestDelegate {

	public abstract void onComplete(SGResponseJson response);

	public void response(SGResponse response) {
		onComplete(new SGResponseJson(response));
	}
}
