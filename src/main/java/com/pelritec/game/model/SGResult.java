package com.pelritec.game.model;

/**
 * A result code with its message; 1000 is success. The shared result under this SDK's name.
 */
public class SGResult extends com.bririrex.game.model.SGResult {
	public static final SGResult succ = new SGResult(1000, "success");
	public static final SGResult unknown = new SGResult(-990000, "未知错误");

	public SGResult(int code, String msg) {
		super(code, msg);
	}

	public SGResult(int code, String msg, String msgLocal) {
		super(code, msg, msgLocal);
	}

	public static SGResult withCode(int code) {
		return new SGResult(code, null);
	}

	public static SGResult withCodeMsg(int code, String msg) {
		return new SGResult(code, msg);
	}

	public static SGResult withCodeMsg(int code, String msg, String msgLocal) {
		return new SGResult(code, msg, msgLocal);
	}
}
