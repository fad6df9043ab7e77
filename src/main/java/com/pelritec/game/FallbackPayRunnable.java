package com.pelritec.game;

import android.content.Context;

import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGVar;

/**
 * Starts payment with an empty channel code, so PayDispatchRunnable hands it to
 * payPlugin.payFixed.
 */
final class FallbackPayRunnable implements Runnable {
    private final Context context;
    private final String orderTitle;
    private final String orderDesc;
    private final int amount;
    private final int rate;
    private final String extraInfo;
    private final SGPayCallBackInf payCallback;
    final PayChannelResult outer;

   FallbackPayRunnable(PayChannelResult outer, Context context, String orderTitle, String orderDesc, int amount, int rate, String extraInfo, SGPayCallBackInf payCallback) {
        this.outer = outer;
        this.context = context;
        this.orderTitle = orderTitle;
        this.orderDesc = orderDesc;
        this.amount = amount;
        this.rate = rate;
        this.extraInfo = extraInfo;
        this.payCallback = payCallback;
    }

    @Override
    public final void run() {
        // The empty string differs from "1001", which selects the plugin branch.
        this.outer.common.startPay(this.context, SGVar.channel, this.orderTitle, this.orderDesc, this.amount, this.rate, this.extraInfo, this.payCallback, "");
    }
}
