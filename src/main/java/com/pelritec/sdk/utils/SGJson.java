/*
 * Parses text into a JSONObject; malformed text throws JSONException.
 */
package com.pelritec.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SGJson {

	public static JSONObject parse(String text) throws JSONException {
		return new JSONObject(text);
	}
}
