package com.pelritec.game;

import com.pelritec.game.model.SGResult;

import org.json.JSONObject;

/**
 * Reads a server reply of the form {"code":…,"msg":…,"data":{…}}; code 1000 is OK.
 */
public class SGFrameDataJson {
	private int code = -990000;
	private String msg;
	private JSONObject data;

	/**
	 * @param log whether to log the body
	 */
	public SGFrameDataJson init(String body, boolean log) {
		if (log) {
			com.pelritec.game.utils.SGLog.i("reply:" + body);
		}
		try {
			JSONObject json = new JSONObject(body);
			code = json.optInt("code", -990000);
			msg = json.optString("msg", null);
			data = json.optJSONObject("data");
		} catch (Exception e) {
			msg = body;
		}
		return this;
	}

	public boolean isOK() {
		return code == 1000;
	}

	/** The value under key in "data", or null. */
	public String getString(String key) {
		if (data == null || data.isNull(key)) {
			return null;
		}
		return data.opt(key).toString();
	}

	public String getMsg() {
		return msg;
	}

	public SGResult getResult() {
		return new SGResult(code, msg);
	}
}
