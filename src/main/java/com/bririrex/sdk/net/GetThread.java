/*
 * Runs one blocking GET on its own thread and hands the response to the delegate, if one is set,
 * so the callback runs on that background thread rather than the caller's.
 */
package com.bririrex.sdk.net;

import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;

import java.util.Map;

final class GetThread extends Thread {
	final SGHttpClient client;
	private final SGHttpRequestDelegate delegate;
	private final Bundle bundle;
	private final String url;
	private final Map headers;

	GetThread(SGHttpClient client, String url, Map headers, Bundle bundle, SGHttpRequestDelegate handler) {
		this.client = client;
		this.url = url;
		this.headers = headers;
		this.bundle = bundle;
		this.delegate = handler;
	}

	@Override
	public final void run() {
		SGResponse resp = client.get(url, headers, bundle);
		if (delegate != null) {
			delegate.response(resp);
		}
	}
}
