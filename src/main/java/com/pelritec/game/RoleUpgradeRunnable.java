/*
 * Holds the activity and role until the runnable is posted. userPlugin is looked up on the shared
 * SGGameProxyCommon only when run is called, so it uses the plugin present at that moment.
 */
package com.pelritec.game;

import android.app.Activity;

import com.pelritec.game.model.SGRoleParam;

/**
 *  用于分发用户角色升级事件，交给插件处理
 */
final class RoleUpgradeRunnable implements Runnable {

    final private Activity activity;
    final private SGRoleParam roleParam;
    final SGGameProxyCommon common;

    RoleUpgradeRunnable(SGGameProxyCommon common, Activity activity, SGRoleParam roleParam) {
        this.common = common;
        this.activity = activity;
        this.roleParam = roleParam;
    }

    @Override
    public final void run() {
        this.common.userPlugin.roleUpgrade(this.activity, this.roleParam);
    }
}
