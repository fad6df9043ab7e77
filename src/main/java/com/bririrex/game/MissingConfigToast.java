/*
 * Runnable that shows a fixed toast message about a missing user ID or server ID in the given
 * context when run.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.sdk.utils.SGToast;

/**
 * 缺少配置提示任务
 * 用于在UI线程显示缺少用户ID或服务器ID的提示
 */
final class MissingConfigToast implements Runnable {

    final SGGameProxyCommon common;
    private final Context context;

    MissingConfigToast(SGGameProxyCommon proxy, Context ctx) {
        common = proxy;
        context = ctx;
    }

    /**
     * 显示缺少配置的提示
     */
    @Override
    public final void run() {
        // The context must be able to show UI, and this should run on a thread with a looper,
        // normally the main thread.
        SGToast.showMessage(context, "没有配置用户ID或服务器ID");
    }
}
