/*
 * Runnable that starts payment through the shared SGGameProxyCommon with SGVar.channel and the
 * marker "1001", using the item and order data captured by PayCheckCallback.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGVar;

/**
 * 以标识"1001"发起支付的任务
 */
final class PayOkTask implements Runnable {

    /**
     * Used only to reach the shared common instance.
     */
    final PayCheckCallback owner;
    private final Context context;
    private final String itemName;
    private final String itemId;
    private final int money;
    private final int itemCount;
    private final String orderId;
    private final SGPayCallBackInf payCallback;

    PayOkTask(PayCheckCallback checkCallback, Context ctx, String name, String id, int m, int count, String oid, SGPayCallBackInf cb) {
        owner = checkCallback;
        context = ctx;
        itemName = name;
        itemId = id;
        money = m;
        itemCount = count;
        orderId = oid;
        payCallback = cb;
    }

    /**
     * 发起支付
     */
    @Override
    public final void run() {
        // Identical to PayFailTask except for the final "1001"; SGVar.channel is read when the
        // task runs, not when it is built.
        owner.common.startPay(context, SGVar.channel, itemName, itemId, money, itemCount, orderId, payCallback, "1001");
    }
}
