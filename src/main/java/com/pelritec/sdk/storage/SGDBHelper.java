package com.pelritec.sdk.storage;

import android.content.Context;

/**
 * The inner SDK's local log database: the same dcbean table as the outer SDK's, in its own file.
 */
public class SGDBHelper extends com.bririrex.sdk.storage.SGDBHelper {

	public SGDBHelper(Context context) {
		super(context, "pelritec_dc.db");
	}
}
