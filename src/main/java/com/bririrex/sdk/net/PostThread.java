/*
 * Runs one blocking POST on its own thread, logs the response body, then passes the response to
 * the delegate on that same background thread.
 */
package com.bririrex.sdk.net;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.utils.SGLog;

import java.util.Map;

final class PostThread extends Thread {

    final SGHttpClient client;
    private final SGHttpRequestDelegate delegate;
    private final byte[] body;
    private final String url;
    private final Map headers;

    PostThread(SGHttpClient webClient, String url, Map headers, byte[] body, SGHttpRequestDelegate delegate) {
        super();
        this.client = webClient;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        SGResponse resp = client.post(url, headers, body);
        // execute returns a response on every path, including failures, so resp is never null
        // here.
        SGLog.i("QWHttpClient", "resp:" + resp.bodyString());
        if (delegate != null) {
            delegate.response(resp);
        }
    }
}
