/*
 * Button listener for an Android dialog: on click it closes the dialog, then calls
 * SGGameProxyCommon's static onDialogDismissed hook with the context given at construction.
 */
package com.pelritec.game;

import android.content.Context;
import android.content.DialogInterface;

final class DismissOnClickListener implements
        android.content.DialogInterface.OnClickListener {


    final SGGameProxyCommon proxy;

    private final Context context;

    DismissOnClickListener(SGGameProxyCommon proxy, Context context) {
        this.proxy = proxy;
        this.context = context;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        SGGameProxyCommon.onDialogDismissed(context);
    }
}
