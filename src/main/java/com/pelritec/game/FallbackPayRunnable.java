/*
 * Counterpart to ChannelPayRunnable that PayChannelResult uses for every other answer. It replays
 * the same purchase data into SGGameProxyCommon.startPay on the UI thread, with an empty string as
 * the last argument.
 */
package com.pelritec.game;

import android.content.Context;

import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGVar;

final class FallbackPayRunnable implements Runnable {
    private final Context context;
    private final String itemName;
    private final String itemId;
    private final int money;
    private final int itemCount;
    private final String orderId;
    private final SGPayCallBackInf payCallback;
    final PayChannelResult outer;

   FallbackPayRunnable(PayChannelResult outer, Context context, String itemName, String itemId, int money, int itemCount, String orderId, SGPayCallBackInf payCallback) {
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
        // As in ChannelPayRunnable, SGVar.channel is read at run time; only the final code
        // argument differs, and it is empty rather than null.
        this.outer.common.startPay(this.context, SGVar.channel, this.itemName, this.itemId, this.money, this.itemCount, this.orderId, this.payCallback, "");
    }
}
