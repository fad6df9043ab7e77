package com.pelritec.game;

import android.app.Activity;
import android.text.TextUtils;

import com.pelritec.game.model.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an upgrade prompt, an ad or a notice, depending on the fields of the UpdateInfo.
 */
final class UpdateNoticeTask implements Runnable {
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
        // A null UpdateInfo shows nothing.
        if (this.updateInfo != null) {
            if (this.updateInfo.isUpdate()) {
                owner.common.upgradeApkTip(this.activity, this.updateInfo.getUrl());
            } else {
                // Expected shape: the outer "type" names the key of the nested object, e.g.
                // {"type":"ad","ad":{...}}.
                String at = this.updateInfo.getAt();
                if (TextUtils.isEmpty(at))
                    return;
                try {
                    JSONObject object = new JSONObject(at);
                    String string = object.getString("type");
                    // Any missing key or wrong value type throws JSONException, caught below, so
                    // nothing is shown for that payload.
                    JSONObject jsonObject = object.getJSONObject(string);
                    // Types other than "ad" and "notice" are ignored without error.
                    if ("ad".equals(string)) {
                        String string1 = jsonObject.getString("imageUrl");
                        JSONArray jsonArray = jsonObject
                                .getJSONArray("downloadUrl");
                        List list = new ArrayList();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getString(i));
                            }
                        }
                        owner.common.marketingAdLiteTip(activity,
                                string1, list);
                    } else if ("notice".equals(string)) {
                        String string1 = jsonObject.getString("title");
                        String string2 = jsonObject.getString("content");
                        String string3 = jsonObject.getString("btnMsg");
                        String string4 = jsonObject.getString("downloadUrl");
                        // This inner "type" is an int of the notice object, distinct from the
                        // outer string "type".
                        int i = jsonObject.getInt("type");
                        boolean z = jsonObject.getBoolean("isClose");
                        owner.common.noticeTip(activity,
                                string1, string2, string3, string4, i, z);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
