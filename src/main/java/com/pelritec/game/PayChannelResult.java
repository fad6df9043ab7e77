package com.pelritec.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGResult;

/**
 * Picks the pay route from the "isOk" reply. The captured order fields are passed through
 * unchanged to startPay.
 */
final class PayChannelResult extends SGCommonResult {

    private final Context context;
    private final String orderTitle;
    private final String orderDesc;
    private final int amount;
    private final int rate;
    private final String extraInfo;
    private final SGPayCallBackInf payCallback;
    final SGGameProxyCommon common;

    PayChannelResult(SGGameProxyCommon of, Context means, String name, String rechargeable, int amount, int grabBags, String clientRequest, SGPayCallBackInf payCallBack) {
        this.common = of;
        this.context = means;
        this.orderTitle = name;
        this.orderDesc = rechargeable;
        this.amount = amount;
        this.rate = grabBags;
        this.extraInfo = clientRequest;
        this.payCallback = payCallBack;
    }

    @Override
    public final void onComplete(SGResult res, Bundle args) {
        // Only a successful reply whose "isOk" is exactly "1001" takes the channel route. A failed
        // request, null args or any other value falls back. context must be an Activity for
        // runOnUiThread.
        if (res.isOK() && args != null) {
            String isOk = args.getString("isOk");
            if (!TextUtils.isEmpty(isOk) && "1001".equals(isOk)) {
                ((Activity)this.context).runOnUiThread(new ChannelPayRunnable(this, this.context, this.orderTitle, this.orderDesc, this.amount, this.rate, this.extraInfo, this.payCallback));
                return;
            }
        }

        ((Activity)this.context).runOnUiThread(new FallbackPayRunnable(this, this.context, this.orderTitle, this.orderDesc, this.amount, this.rate, this.extraInfo, this.payCallback));
    }
}
