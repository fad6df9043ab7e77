package com.pelritec.game;

import com.pelritec.game.model.SGResult;

/**
 * Reads a server reply of the form {"code":…,"msg":…,"data":{…}}; the shared reader under this
 * SDK's name.
 */
public class SGFrameDataJson extends com.bririrex.game.SGFrameDataJson {

	@Override
	public SGFrameDataJson init(String body, boolean log) {
		super.init(body, log);
		return this;
	}

	@Override
	public SGResult getResult() {
		return new SGResult(super.getResult().getCode(), getMsg());
	}
}
