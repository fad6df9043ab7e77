package com.bririrex.sdk.net;

/**
 * The reply as the request delegates see it: a JSON body in the {"code","msg","data"} form.
 */
public class SGResponseJson extends SGResponse {

	public SGResponseJson(SGResponse response) {
		super(response.code, response.headers, response.body);
	}
}
