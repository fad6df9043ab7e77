/*
 * Handles the order-creation result for a payment. It closes the progress dialog and copies the
 * server's orderId and optional channelRet into the SGPayParam. It then either posts
 * PayDispatchRunnable on the UI thread with the stored channel code or reports the failure. The
 * same SGPayParam instance is changed here and then passed on, so PayDispatchRunnable reads the
 * otherInfo set here.
 */
package com.pelritec.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.interf.SGPayCallBackInf;
import com.pelritec.game.model.SGPayParam;
import com.pelritec.game.model.SGResult;

final class PayCompleteResult extends SGCommonResult {

    private final ProgressDialog dialog;
    private final SGPayParam param;
    private final SGPayCallBackInf callback;
    private final Context context;
    private final String channelCode;
    final SGGameProxyCommon common;

    PayCompleteResult(SGGameProxyCommon common, ProgressDialog dialog, SGPayParam payParam, SGPayCallBackInf payCallBack, Context context, String channelCode) {
        this.common = common;
        this.dialog = dialog;
        this.param = payParam;
        this.callback = payCallBack;
        this.context = context;
        this.channelCode = channelCode;
    }

    @Override
    public final void onComplete(SGResult res, Bundle args) {
        // The dialog may be null or already closed, and both cases are allowed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        String orderid = args.getString("orderId");
        this.param.setOrderId(orderid);
        String channelRet = args.getString("channelRet");
        // A null channelRet leaves any otherInfo already on the param in place.
        if (channelRet != null) {
            this.param.setOtherInfo(channelRet);
        }

        // A failed result goes to the callback only when one is set; with a null callback, the
        // dispatch runs even on failure.
        if (res.isOK() || this.callback == null) {
            ((Activity)this.context).runOnUiThread(new PayDispatchRunnable(this, this.channelCode, this.param, this.context));
        } else {
            this.callback.onPay(res);
        }

    }
}
