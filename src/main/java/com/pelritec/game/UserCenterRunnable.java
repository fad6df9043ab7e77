package com.pelritec.game;

import android.app.Activity;

/**
 * Opens the user center through the user plugin for the captured activity.
 */
final class UserCenterRunnable implements Runnable {

    private final Activity activity;
    final SGGameProxyCommon common;

    UserCenterRunnable(SGGameProxyCommon theSdk, Activity activity) {
        this.common = theSdk;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.common.userPlugin.userCenter(this.activity);
    }
}
