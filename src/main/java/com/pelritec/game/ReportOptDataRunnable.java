/*
 * Defers a role data report to the user plugin on SGGameProxyCommon. The activity and role are
 * captured at construction, so the call can run later on whatever thread the runnable is posted
 * to.
 */
package com.pelritec.game;

import android.app.Activity;

import com.pelritec.game.model.SGRoleParam;

final class ReportOptDataRunnable implements Runnable {
    final private Activity activity;
    final private SGRoleParam roleParam;
    final SGGameProxyCommon common;

    ReportOptDataRunnable(SGGameProxyCommon common, Activity act, SGRoleParam roleParam) {
        this.common = common;
        this.activity = act;
        this.roleParam = roleParam;
    }

    @Override
    public final void run() {
        this.common.userPlugin.reportOptData(this.activity, this.roleParam);
    }
}
