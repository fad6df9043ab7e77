/*
 * Runs on each timer tick. It reads the oldest batch of stored log rows, packs their query strings
 * into a JSON array under the "data" form field, and posts them asynchronously. The uploading flag
 * blocks new batches until PostCompleteCallback clears it.
 */
package com.pelritec.sdk.storage;

import android.os.Bundle;

import com.pelritec.game.config.SGConfig;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.net.SGHttpClient;

import org.json.JSONArray;

import java.util.TimerTask;

final class PostTimerTask extends TimerTask{
	
	final SGDataCenter dataCenter;
	
	PostTimerTask(SGDataCenter dataCenter){
		this.dataCenter = dataCenter;
	}
	
	@Override
	public final void run() {
		//如果未初始化context直接来调用，则会抛出RuntimeException
		if(dataCenter.mContext == null){
			throw new RuntimeException("MEDBDataCenter has not been inited,Context is null");
		}
		//上条上传信息还未处理完
		if(dataCenter.uploading){
			return;
		}
		
		// Oldest rows come first (ascending _id), at most batchSize of them; a read error gives
		// null, and null or empty skips this tick without taking the lock.
		DCBean[] beans = SGDBDataCenter.queryRecent(new SGDBHelper(dataCenter.mContext), dataCenter.batchSize);
		if(beans==null||beans.length==0){
			return;
		}
		
		//完成上传之前，上锁
		dataCenter.uploading = true;
		
		JSONArray array = new JSONArray();
		for(DCBean bean : beans){
			array.put(bean.getInfo());
		}
        Bundle params = new Bundle();
        params.putString("data", array.toString());
        
        String url = SGConfig.instance().getUploadLogURL();
        SGHttpClient httpClient = new SGHttpClient();
		
        httpClient.postAsync(url, params, new PostCompleteCallback(dataCenter, beans));
		
	}

}
