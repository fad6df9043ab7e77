/*
 * Closes the dialog, then passes the message captured at construction and its context to
 * handleMessage on SGGameProxyCommon. The dialog and the pressed button are not used for anything
 * else.
 */
package com.pelritec.game;

import android.content.Context;
import android.content.DialogInterface;

/**
 *弹出框点击事件监听器
 */
final class ShowMessageClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String message;
    final SGGameProxyCommon common;

    ShowMessageClickListener(SGGameProxyCommon common, Context context, String message) {
        this.common = common;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        common.handleMessage(this.context, this.message);
    }
}
