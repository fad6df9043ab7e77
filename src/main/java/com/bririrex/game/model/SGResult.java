/*
 * A result code with a message and a local message, which are equal unless given separately; isOK
 * counts only 1000 as success. jsonFormat writes the same code, msg and data form that the server
 * replies in, and toString uses it without data.
 */
package com.bririrex.game.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result code with its message; 1000 is success.
 */
public class SGResult {
	public static final SGResult succ = new SGResult(1000, "success");
	public static final SGResult unknown = new SGResult(-990000, "未知错误");

	private final int code;
	private final String msg;
	private final String msgLocal;

	public SGResult(int code, String msg) {
		this(code, msg, msg);
	}

	public SGResult(int code, String msg, String msgLocal) {
		this.code = code;
		this.msg = msg;
		this.msgLocal = msgLocal;
	}

	public static SGResult withCode(int code) {
		// The message is null, so toString gives just the code, for example {"code":1000}.
		return new SGResult(code, null);
	}

	public static SGResult withCodeMsg(int code, String msg) {
		return new SGResult(code, msg);
	}

	public static SGResult withCodeMsg(int code, String msg, String msgLocal) {
		return new SGResult(code, msg, msgLocal);
	}

	public boolean isOK() {
		return code == 1000;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsgLocal() {
		return msgLocal;
	}

	public static String jsonFormat(int code) {
		return jsonFormat(code, null, null);
	}

	/** The reply form {"code":…,"msg":…,"data":…} that SGFrameDataJson reads; null parts are left out. */
	public static String jsonFormat(int code, String msg, Object data) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			// JSONObject.put with a null value removes the key, so a null msg or null data leaves
			// no entry rather than a JSON null.
			json.put("msg", msg);
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public String toString() {
		return jsonFormat(code, msg, null);
	}
}
