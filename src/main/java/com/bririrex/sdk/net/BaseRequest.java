/*
 * Carries a request's client, target URL and headers; execute reads each header value as a list of
 * strings.
 */
package com.bririrex.sdk.net;

import java.util.Map;

class BaseRequest {
    final SGHttpClient client;
    public String url;
    public Map headers;

    public BaseRequest(SGHttpClient client, String url, Map headers) {
        this.client = client;
        this.url = url;
        this.headers = headers;
    }
}
