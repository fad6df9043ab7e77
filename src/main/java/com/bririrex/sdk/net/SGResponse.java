package com.bririrex.sdk.net;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * One HTTP reply: status code (or a -99000x transport failure code), headers and body.
 */
public class SGResponse {
	public final int code;
	public final Map<String, List<String>> headers;
	public final byte[] body;

	public SGResponse(int code, Map<String, List<String>> headers, byte[] body) {
		this.code = code;
		this.headers = headers;
		this.body = body;
	}

	public String bodyString() {
		try {
			return body == null ? "" : new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(body);
		}
	}
}
