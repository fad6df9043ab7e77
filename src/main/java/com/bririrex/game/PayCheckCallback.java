/*
 * Receives the result of a pre-payment check and chooses the marker that payment starts with:
 * PayOkTask passes "1001" and PayFailTask an empty string. Both call SGGameProxyCommon.startPay on
 * the UI thread with the same item and order data. Every outcome, including a failed check, still
 * starts payment.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGResult;

/**
 * 支付检查回调
 * 根据检查结果选择支付标识并发起支付流程
 */
final class PayCheckCallback extends SGCommonResult {

    final SGGameProxyCommon common;
    private final Context context;
    private final String itemName;
    private final String itemId;
    private final int money;
    private final int itemCount;
    private final String orderId;
    private final SGPayCallBackInf payCallback;

    /**
     * Holds every startPay argument except the channel and the marker, which the tasks add.
     */
    PayCheckCallback(SGGameProxyCommon gameProxy, Context ctx, String name, String id, int m, int count, String oid, SGPayCallBackInf cb) {
        common = gameProxy;
        context = ctx;
        itemName = name;
        itemId = id;
        money = m;
        itemCount = count;
        orderId = oid;
        payCallback = cb;
    }

    /**
     * 处理检查结果
     * @param result 检查结果
     * @param bundle 额外数据
     */
    @Override
    public final void onComplete(SGResult result, Bundle bundle) {
        // A failed result or a null bundle skips the status check and takes the empty-marker path.
        if (result.isOK() && bundle != null) {
            String status = bundle.getString("isOk");
            // Example: an isOk of "1001" selects PayOkTask, while "1000", an empty string or a
            // missing key falls through.
            if (!TextUtils.isEmpty(status) && "1001".equals(status)) {
                // 以标识"1001"发起支付流程
                ((Activity) context).runOnUiThread(new PayOkTask(this, context, itemName, itemId, money, itemCount, orderId, payCallback));
                return;
            }
        }
        // 其余情况以空标识发起支付流程
        ((Activity) context).runOnUiThread(new PayFailTask(this, context, itemName, itemId, money, itemCount, orderId, payCallback));
    }
}
