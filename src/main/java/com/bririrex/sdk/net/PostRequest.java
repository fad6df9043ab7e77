/*
 * POST request whose body bytes execute writes verbatim under a multipart/form-data content type.
 */
package com.bririrex.sdk.net;

import java.util.Map;

final class PostRequest extends BaseRequest {
    final SGHttpClient client;
    public byte[] body;
    
    public PostRequest(SGHttpClient client, String url, Map headers, byte[] body) {
        super(client, url, headers);
        this.client = client;
        this.body = body;
    }

}
