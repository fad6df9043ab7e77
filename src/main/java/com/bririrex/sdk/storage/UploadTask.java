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

  UploadTask(SGDataCenter paramSGDataCenter)
  {
    this.dataCenter = paramSGDataCenter;
  }

  public final void run()
  {
    if (this.dataCenter.mContext == null)
      throw new RuntimeException("MEDBDataCenter has not been inited,Context is null");
    if (this.dataCenter.uploading) {
      return;
    }
    this.dataCenter.recentBeans = SGDBDataCenter.queryRecent(new SGDBHelper(this.dataCenter.mContext), this.dataCenter.batchSize);
    if ((this.dataCenter.recentBeans == null) || (this.dataCenter.recentBeans.length == 0)) {
      return;
    }
    this.dataCenter.uploading = true;
    JSONArray localJSONArray = new JSONArray();
    DCBean[] arrayOfDCBean = this.dataCenter.recentBeans;
    int i = arrayOfDCBean.length;
    for (int j = 0; j < i; j++)
    {
      DCBean localDCBean = arrayOfDCBean[j];
      localJSONArray.put(localDCBean.getInfo());
    }

    Bundle localBundle1 = new Bundle();
    localBundle1.putString("data", localJSONArray.toString());
    new SGHttpClient().postAsync(SGConfig.instance().getUploadLogURL(), localBundle1, new UploadCallback(this.dataCenter));
  }
}
