/*
 * Runs on the UI thread after the order request and calls the charger that matches the channel
 * value. "1001" goes to LINYOUCharger with a scale read from the order's other info. Any other
 * value goes to payFixed on the shared SGGameProxyCommon charger.
 */
package com.bririrex.game;

import android.content.Context;
import android.text.TextUtils;

import com.bririrex.game.linyou.LINYOUCharger;
import com.bririrex.game.model.SGPayParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付调度任务
 * 根据渠道标识调用相应的支付SDK
 */
final class PayDispatchTask implements Runnable {

    final PayResultHandler outer;
    private final String channel;
    private final SGPayParam payParam;
    private final Context context;

    /**
     * 构造函数
     * @param handler 支付结果处理器
     * @param ch 渠道标识
     * @param param 支付参数
     * @param ctx 上下文
     */
    PayDispatchTask(PayResultHandler handler, String ch, SGPayParam param, Context ctx) {
        outer = handler;
        channel = ch;
        payParam = param;
        context = ctx;
    }

    /**
     * 执行支付调度 - 根据渠道调用相应的支付SDK
     */
    @Override
    public final void run() {
        if ("1001".equals(channel)) {
            // 自有支付，比例取自渠道返回信息
            int scale = 0;
            String otherInfo = payParam.getOtherInfo();
            if (!TextUtils.isEmpty(otherInfo)) {
                try {
                    JSONObject obj = new JSONObject(otherInfo);
                    scale = obj.getInt("scale");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The charger is called even when scale is still 0.
            LINYOUCharger.getInstance().pay(context, payParam, scale); // 调用自有支付
        } else {
            // 其他渠道支付
            outer.common.charger.payFixed(context, payParam); // 调用通用支付
        }
    }
}
