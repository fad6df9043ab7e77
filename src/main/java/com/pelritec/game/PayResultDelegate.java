/*
 * Turns the order-creation HTTP response into an SGResult and a Bundle for an SGCommonResult. On
 * success the Bundle holds orderId, taken from the body's orderid key, and channelRet. On failure
 * the code is -991018 with the server's message.
 */
package com.pelritec.game;

import android.os.Bundle;

import com.pelritec.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.pelritec.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

final class PayResultDelegate extends SGHttpRequestDelegate {
    private final SGCommonResult resultCallback;
    final SGFrameCore frameCore;

   PayResultDelegate(SGFrameCore core, SGCommonResult callback) {
        this.frameCore = core;
        this.resultCallback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson response) {
        String body = response.bodyString();
        SGFrameDataJson data = new SGFrameDataJson().init(body, true);
        SGResult result;
        // Created on both paths, so a receiver never gets a null Bundle from here; after a failure
        // it is simply empty.
        Bundle bundle = new Bundle();
        if (data.isOK()) {
            bundle.putString("orderId", data.getString("orderid"));
            bundle.putString("channelRet", data.getString("channelRet"));
            result = new SGResult(1000, "success");
        } else {
            result = new SGResult(-991018, data.getResult().getMsg());
        }

        if (this.resultCallback != null) {
            this.resultCallback.onComplete(result, bundle);
        }

    }
}
