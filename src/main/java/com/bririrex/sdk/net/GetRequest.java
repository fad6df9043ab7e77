/*
 * GET request that appends the String entries of param as a query, so url /p with a=1 becomes
 * /p?a=1; a null param leaves url unchanged.
 */
package com.bririrex.sdk.net;

import android.os.Bundle;

import java.util.Map;

final class GetRequest extends BaseRequest {
    final SGHttpClient client;

    public GetRequest(SGHttpClient client, String url, Map headers, Bundle param) {
        super(client, url, headers);
        this.client = client;
        this.url = param != null ? url + "?" + SGHttpClient.encodeUrl(param) : url;
    }
}
