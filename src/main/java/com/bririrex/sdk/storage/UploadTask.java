/*
 * Timer task that sends one batch of stored events. It fetches up to batchSize recent DCBeans and
 * puts each bean's info into a JSON array. It posts the array as the data parameter to the upload
 * URL, and UploadCallback finishes the batch.
 */
package com.bririrex.sdk.storage;

import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.sdk.model.DCBean;
import com.bririrex.sdk.net.SGHttpClient;
import com.pelritec.sdk.storage.SGDBDataCenter;

import java.util.TimerTask;

import org.json.JSONArray;

final class UploadTask extends TimerTask
{
  final SGDataCenter dataCenter;

  UploadTask(SGDataCenter dataCenter)
  {
    this.dataCenter = dataCenter;
  }

  public final void run()
  {
    // Thrown on the timer thread; an uncaught exception in a TimerTask stops its Timer, so uploads
    // end until startPost runs again.
    if (this.dataCenter.mContext == null)
      throw new RuntimeException("MEDBDataCenter has not been inited,Context is null");
    // Skips this tick while an earlier batch awaits its response, so recentBeans is not replaced
    // before UploadCallback deletes it.
    if (this.dataCenter.uploading) {
      return;
    }
    this.dataCenter.recentBeans = SGDBDataCenter.queryRecent(new SGDBHelper(this.dataCenter.mContext), this.dataCenter.batchSize);
    if ((this.dataCenter.recentBeans == null) || (this.dataCenter.recentBeans.length == 0)) {
      return;
    }
    // Set only once there is something to send; an empty result leaves uploading false.
    this.dataCenter.uploading = true;
    JSONArray array = new JSONArray();
    for (DCBean bean : this.dataCenter.recentBeans)
    {
      array.put(bean.getInfo());
    }

    Bundle params = new Bundle();
    params.putString("data", array.toString());
    new SGHttpClient().postAsync(SGConfig.instance().getUploadLogURL(), params, new UploadCallback(this.dataCenter));
  }
}
