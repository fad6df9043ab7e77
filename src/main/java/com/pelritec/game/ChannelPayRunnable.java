package com.pelritec.game;

import android.content.Context;

import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGVar;

/**
 * Starts payment with channel code "1001", so PayDispatchRunnable sends it to PELRITECCharger.
 */
final class ChannelPayRunnable implements Runnable {
    private final Context context;
    private final String orderTitle;
    private final String orderDesc;
    private final int amount;
    private final int rate;
    private final String extraInfo;
    private final SGPayCallBackInf payCallback;
    final PayChannelResult outer;

    ChannelPayRunnable(PayChannelResult outer, Context context, String orderTitle, String orderDesc, int amount, int rate, String extraInfo, SGPayCallBackInf payCallback) {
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
        // SGVar.channel is read at run time, not when the runnable is created.
        this.outer.common.startPay(this.context, SGVar.channel, this.orderTitle, this.orderDesc, this.amount, this.rate, this.extraInfo, this.payCallback, "1001");
    }
}
