/*
 * Reads the update-check response body and fills an UpdateInfo from its data object: toUpdate,
 * versionCode, downloadUrl and at. A missing key or a malformed body stops the parse and marks the
 * info as needing no update. Fields already set before the failure stay set.
 */
package com.pelritec.game;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.pelritec.game.interf.SGUpdateCallBackInf;
import com.pelritec.game.model.UpdateInfo;
import com.bririrex.sdk.net.SGResponseJson;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckDelegate extends SGHttpRequestDelegate {

    private final SGUpdateCallBackInf updateCallback;
    final SGFrameCore frameCore;

    UpdateCheckDelegate(SGFrameCore core, SGUpdateCallBackInf callback) {
        this.frameCore = core;
        this.updateCallback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson response) {
        UpdateInfo info = new UpdateInfo();

        try {
            JSONObject data = (new JSONObject(response.bodyString())).getJSONObject("data");
            info.setUpdate(data.getBoolean("toUpdate"));
            info.setCode(data.getString("versionCode"));
            info.setUrl(data.getString("downloadUrl"));
            info.setAt(data.getString("at"));
        } catch (JSONException e) {
            info.setUpdate(false);
            e.printStackTrace();
        }

        // The callback gets an UpdateInfo on both paths, never an exception; with a null callback
        // the result is dropped.
        if (this.updateCallback != null) {
            this.updateCallback.onResult(info);
        }

    }
}
