/*
 * Handles the upload response. When the parsed body reports success, it deletes from the database
 * the batch that UploadTask sent. It then clears uploading so the next timer run can send another
 * batch.
 */
package com.bririrex.sdk.storage;

import com.bririrex.game.SGFrameDataJson;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;
import com.pelritec.sdk.storage.SGDBDataCenter;

final class UploadCallback extends SGHttpRequestDelegate {
	final SGDataCenter dataCenter;

	UploadCallback(SGDataCenter mSGDataCenter) {
		dataCenter = mSGDataCenter;
	}

	public final void onComplete(SGResponseJson response) {
		SGFrameDataJson serverBeanRes = new SGFrameDataJson().init(
				response.bodyString(), false);
		// On failure nothing is deleted, so those rows stay stored.
		if (serverBeanRes.isOK()) {
			SGDBDataCenter.delete(new SGDBHelper(
					dataCenter.mContext), dataCenter.recentBeans);
		}
		dataCenter.uploading = false;
	}
}
