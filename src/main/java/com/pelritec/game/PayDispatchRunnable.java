/*
 * Reads the order's otherInfo as JSON to find an integer scale for PELRITECCharger. Any other
 * channel code goes to the pay plugin held on SGGameProxyCommon.
 */
package com.pelritec.game;

import android.content.Context;
import android.text.TextUtils;

import com.pelritec.game.pelritec.PELRITECCharger;
import com.pelritec.game.model.SGPayParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道编码为1001时走自有支付，其他渠道交给渠道插件的 payFixed
 */
final class PayDispatchRunnable implements Runnable {
    private final String channelCode;
    private final SGPayParam param;
    private final Context context;
    final PayCompleteResult outer;

    PayDispatchRunnable(PayCompleteResult outer, String channelCode, SGPayParam param, Context context) {
        this.outer = outer;
        this.channelCode = channelCode;
        this.param = param;
        this.context = context;
    }

    @Override
    public final void run() {
        if ("1001".equals(this.channelCode)) {
            String otherInfo = this.param.getOtherInfo();
            // scale stays 0 when otherInfo is empty, is not valid JSON or has no numeric scale.
            // For example, {"scale":10} gives 10, while "abc" throws, the error is printed, and
            // scale stays 0.
            int scale = 0;
            if (!TextUtils.isEmpty(otherInfo)) {
                try {
                    JSONObject json = new JSONObject(otherInfo);
                    scale = json.getInt("scale");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            PELRITECCharger.getInstance().pay(this.context, this.param, scale);
        } else {
            // Here otherInfo is not parsed; the whole param goes to payFixed.
            this.outer.common.payPlugin.payFixed(this.context, this.param);
        }

    }
}
