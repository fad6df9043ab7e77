/*
 * Opens the user center through the user plugin on SGGameProxyCommon when run, using the activity
 * captured at construction.
 */
package com.pelritec.game;

import android.app.Activity;

final class UserCenterRunnable implements Runnable {

    private final Activity activity;
    final SGGameProxyCommon common;

    UserCenterRunnable(SGGameProxyCommon common, Activity activity) {
        this.common = common;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.common.userPlugin.userCenter(this.activity);
    }
}
