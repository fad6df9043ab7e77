package com.bririrex.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;

/**
 * 支付结果处理器
 * 处理服务器返回的支付请求结果，根据渠道标识进行相应处理
 */
final class PayResultHandler extends SGCommonResult {

    private final ProgressDialog progressDialog; // 进度对话框
    private final SGPayParam payParam; // 支付参数
    private final SGPayCallBackInf payCallback; // 支付回调
    final SGGameProxyCommon common; // 游戏代理通用实例
    private final Context context; // 上下文
    private final String channel; // 渠道标识

    /**
     * 构造函数
     * @param gameProxy 游戏代理通用实例
     * @param dialog 进度对话框
     * @param param 支付参数
     * @param cb 支付回调
     * @param ctx 上下文
     * @param ch 渠道标识
     */
    PayResultHandler(SGGameProxyCommon gameProxy, ProgressDialog dialog, SGPayParam param, SGPayCallBackInf cb, Context ctx, String ch) {
        common = gameProxy;
        progressDialog = dialog;
        payParam = param;
        payCallback = cb;
        context = ctx;
        channel = ch;
    }

    /**
     * 完成回调 - 处理支付请求结果
     * @param result 结果
     * @param bundle 额外数据
     */
    @Override
    public final void onComplete(SGResult result, Bundle bundle) {
        // The dialog is closed first so it never stays up, whichever branch follows.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss(); // 关闭进度对话框
        }

        // The bundle must be non-null even on failure; an absent orderId is set as null.
        String orderId = bundle.getString("orderId");
        payParam.setOrderId(orderId); // 设置订单ID

        String otherInfo = bundle.getString("channelRet");
        if (otherInfo != null) {
            payParam.setOtherInfo(otherInfo); // 设置渠道返回信息
        }

        // With no callback, a failed result still goes to pay dispatch like a success; context
        // must be an Activity, or the cast throws ClassCastException.
        if (!result.isOK() && payCallback != null) {
            payCallback.onPay(result); // 支付失败，回调通知
        } else {
            // 在UI线程执行支付调度
            ((Activity) context).runOnUiThread(new PayDispatchTask(this, channel, payParam, context));
        }
    }
}
