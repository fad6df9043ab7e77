/*
 * Dialog button handler that closes the dialog and then calls the static SGGameProxyCommon.confirm
 * with the context captured at construction.
 */
package com.pelritec.game;

import android.content.Context;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    final SGGameProxyCommon common;

    ConfirmClickListener(SGGameProxyCommon common, Context context) {
        this.common = common;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SGGameProxyCommon.confirm(this.context);
    }
}
