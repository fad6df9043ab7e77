/*
 * Receives the server's answer on which pay route to use and hands the stored purchase to the UI
 * thread through one of two runnables. The context must be an Activity, because both paths cast it
 * to call runOnUiThread.
 */
package com.pelritec.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGResult;

final class PayChannelResult extends SGCommonResult {

    private final Context context;
    private final String itemName;
    private final String itemId;
    private final int money;
    private final int itemCount;
    private final String orderId;
    private final SGPayCallBackInf payCallback;
    final SGGameProxyCommon common;

    PayChannelResult(SGGameProxyCommon common, Context context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
        this.common = common;
        this.context = context;
        this.itemName = itemName;
        this.itemId = itemId;
        this.money = money;
        this.itemCount = itemCount;
        this.orderId = orderId;
        this.payCallback = payCallback;
    }

    @Override
    public final void onComplete(SGResult res, Bundle args) {
        if (res.isOK() && args != null) {
            String isOk = args.getString("isOk");
            // For example, isOk "1001" picks the channel runnable, while "1002", a missing value,
            // a failed result or a null Bundle falls through to the fallback below.
            if (!TextUtils.isEmpty(isOk) && "1001".equals(isOk)) {
                ((Activity)this.context).runOnUiThread(new ChannelPayRunnable(this, this.context, this.itemName, this.itemId, this.money, this.itemCount, this.orderId, this.payCallback));
                // Returning here stops the fallback from being posted as well.
                return;
            }
        }

        ((Activity)this.context).runOnUiThread(new FallbackPayRunnable(this, this.context, this.itemName, this.itemId, this.money, this.itemCount, this.orderId, this.payCallback));
    }
}
