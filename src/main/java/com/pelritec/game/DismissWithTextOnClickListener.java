/*
 * Button listener for an Android dialog. On click it closes the dialog, then passes the context
 * and text fixed at construction to the proxy instance through onDialogDismissedWithText; the
 * button index is ignored.
 */
package com.pelritec.game;

import android.content.Context;
import android.content.DialogInterface;

final class DismissWithTextOnClickListener implements
        android.content.DialogInterface.OnClickListener {


    final SGGameProxyCommon proxy;

    private final Context context;
    private final String text;

    DismissWithTextOnClickListener(SGGameProxyCommon proxy, Context context, String text) {
        this.proxy = proxy;
        this.context = context;
        this.text = text;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        proxy.onDialogDismissedWithText(context, text);
    }
}
