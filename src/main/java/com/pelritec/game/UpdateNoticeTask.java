/*
 * Acts on an UpdateInfo result on the thread that runs it. When the info marks an update, an
 * upgrade prompt is shown with the info's URL. Otherwise the JSON string from getAt is parsed and
 * shown as an ad or as a notice through owner.common. Nothing happens when the info is null or the
 * string is empty.
 */
package com.pelritec.game;

import android.app.Activity;
import android.text.TextUtils;

import com.pelritec.game.model.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UpdateNoticeTask implements Runnable {
    /**
     * Supplies the common helper that shows each prompt.
     */
    final UpdateResultCallback owner;
    private final UpdateInfo updateInfo;
    private final Activity activity;

    UpdateNoticeTask(UpdateResultCallback owner, UpdateInfo info,
                     Activity activity) {
        this.owner = owner;
        this.updateInfo = info;
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (this.updateInfo != null) {
            // The update flag takes priority, so the string from getAt is ignored whenever an
            // update is offered.
            if (this.updateInfo.isUpdate()) {
                owner.common.upgradeApkTip(this.activity, this.updateInfo.getUrl());
            } else {
                String at = this.updateInfo.getAt();
                if (TextUtils.isEmpty(at))
                    return;
                try {
                    // The payload sits under the key that the "type" value names, for example
                    // {"type":"notice","notice":{...}}.
                    JSONObject object = new JSONObject(at);
                    String type = object.getString("type");
                    JSONObject jsonObject = object.getJSONObject(type);
                    // An ad payload needs an imageUrl string and a downloadUrl array of strings,
                    // which are copied into the list in order.
                    if ("ad".equals(type)) {
                        String imageUrl = jsonObject.getString("imageUrl");
                        JSONArray jsonArray = jsonObject
                                .getJSONArray("downloadUrl");
                        List<String> downloadUrls = new ArrayList<String>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                downloadUrls.add(jsonArray.getString(i));
                            }
                        }
                        owner.common.marketingAdLiteTip(activity,
                                imageUrl, downloadUrls);
                    } else if ("notice".equals(type)) {
                        String title = jsonObject.getString("title");
                        String content = jsonObject.getString("content");
                        String btnMsg = jsonObject.getString("btnMsg");
                        String downloadUrl = jsonObject.getString("downloadUrl");
                        int noticeType = jsonObject.getInt("type");
                        boolean isClose = jsonObject.getBoolean("isClose");
                        owner.common.noticeTip(activity,
                                title, content, btnMsg, downloadUrl, noticeType, isClose);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
