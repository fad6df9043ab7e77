/*
 * Handles the reply to one uploaded batch: if the parsed body reports OK, those rows are deleted
 * locally; otherwise they stay, and a later tick sends them again.
 */
package com.pelritec.sdk.storage;

import com.pelritec.game.SGFrameDataJson;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.net.SGResponseJson;

final class PostCompleteCallback extends SGHttpRequestDelegate{
	
	private final DCBean[] beans;
	
	final SGDataCenter dataCenter;
	
	PostCompleteCallback(SGDataCenter dataCenter, final DCBean[] beans){
		this.dataCenter = dataCenter;
		this.beans = beans;
	}

	@Override
	public final void onComplete(final SGResponseJson responseJson) {
		boolean success;
		SGFrameDataJson infoJson = new SGFrameDataJson().init(responseJson.bodyString(), false);
		success = infoJson.isOK();
		if(success){
			SGDBDataCenter.getInstance(dataCenter.mContext).delete(beans);
		}
		// Cleared whatever the outcome, so the next timer tick may send.
		dataCenter.uploading = false;
	}
	
}
