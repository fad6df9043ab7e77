/*
 * Parses the platform-query response and gives an SGCommonResult code 1000 with a Bundle that
 * holds the platform and, when present, the server. A failed envelope or an empty platform gives
 * -990000 with no Bundle. LoginRetryRunnable reads these same keys and treats a missing server as
 * the case that reports its initial result.
 */
package com.pelritec.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelritec.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.pelritec.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

final class PlatformServerResponseDelegate extends SGHttpRequestDelegate {
    private final SGCommonResult resultCallback;
    final SGFrameCore frameCore;

   PlatformServerResponseDelegate(SGFrameCore core, SGCommonResult callback) {
        this.frameCore = core;
        this.resultCallback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson response) {
        String body = response.bodyString();
        SGFrameDataJson data = new SGFrameDataJson().init(body, true);
        if (data.isOK()) {
            String platform = data.getString("platform");
            String server = data.getString("server");
            if (TextUtils.isEmpty(platform)) {
                this.resultCallback.onComplete(SGResult.withCode(-990000));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("platform", platform);
                // An empty server is left out of the Bundle, so getString on the reading side
                // returns null rather than an empty string.
                if (!TextUtils.isEmpty(server)) {
                    bundle.putString("server", server);
                }

                this.resultCallback.onComplete(SGResult.withCode(1000), bundle);
            }
        } else {
            this.resultCallback.onComplete(SGResult.withCode(-990000));
        }

    }
}
