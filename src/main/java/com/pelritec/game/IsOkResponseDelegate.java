/*
 * Parses a business-server HTTP body with SGFrameDataJson and reduces it to one outcome for an
 * SGCommonResult: code 1000 with the isOk string in a Bundle, or -990000 with no Bundle. A failed
 * envelope and an OK envelope without isOk both give -990000, so the receiver cannot tell them
 * apart. PayChannelResult reads a Bundle key with the same name.
 */
package com.pelritec.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelritec.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.pelritec.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * 这是一个结果处理器，通常用于处理业务服务器的返回结果
 */

final class IsOkResponseDelegate extends SGHttpRequestDelegate {
    private final SGCommonResult resultCallback;
    final SGFrameCore frameCore;

    /**
     * 构造方法
     *
     * @param core 所属的SGFrameCore
     * @param callback 结果回调
     */
    IsOkResponseDelegate(SGFrameCore core, SGCommonResult callback) {
        this.frameCore = core;
        this.resultCallback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson response) {
        String body = response.bodyString();
        SGFrameDataJson data = new SGFrameDataJson().init(body, true);
        if (data.isOK()) {
            String isOk = data.getString("isOk");
            if (TextUtils.isEmpty(isOk)) {
                // TextUtils.isEmpty treats a missing isOk and an empty one alike.
                this.resultCallback.onComplete(SGResult.withCode(-990000));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("isOk", isOk);
                this.resultCallback.onComplete(SGResult.withCode(1000), bundle);
            }
        } else {
            this.resultCallback.onComplete(SGResult.withCode(-990000));
        }

    }
}
