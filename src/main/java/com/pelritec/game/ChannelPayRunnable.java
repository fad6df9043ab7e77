/*
 * Carries one purchase's item, amount, count, order id and callback so that PayChannelResult can
 * post it to the UI thread when the answer's isOk is "1001". When run, it restarts the payment
 * through the shared SGGameProxyCommon with that code as the final argument.
 */
package com.pelritec.game;

import android.content.Context;

import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGVar;

/**
 * Starts payment with channel code "1001", so PayDispatchRunnable sends it to PELRITECCharger.
 */
final class ChannelPayRunnable implements Runnable {
    private final Context context;
    private final String itemName;
    private final String itemId;
    private final int money;
    private final int itemCount;
    private final String orderId;
    private final SGPayCallBackInf payCallback;
    /**
     * Link back to the result handler, used only to reach its SGGameProxyCommon and startPay.
     */
    final PayChannelResult outer;

    ChannelPayRunnable(PayChannelResult outer, Context context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
        this.outer = outer;
        this.context = context;
        this.itemName = itemName;
        this.itemId = itemId;
        this.money = money;
        this.itemCount = itemCount;
        this.orderId = orderId;
        this.payCallback = payCallback;
    }

    @Override
    public final void run() {
        // SGVar.channel is read when the task runs, not when it was built.
        this.outer.common.startPay(this.context, SGVar.channel, this.itemName, this.itemId, this.money, this.itemCount, this.orderId, this.payCallback, "1001");
    }
}
