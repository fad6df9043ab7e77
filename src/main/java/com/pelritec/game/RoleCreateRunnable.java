/*
 * Captures the activity and role so the plugin call can run later, when the runnable is posted.
 * userPlugin is read from the shared common object when the task runs, not when it is built.
 */
package com.pelritec.game;

import android.app.Activity;

import com.pelritec.game.model.SGRoleParam;

/**
 * 用于分发用户角色创建事件，交给插件处理
 */
final class RoleCreateRunnable implements Runnable {

    final private Activity activity;
    final private SGRoleParam roleParam;
    final SGGameProxyCommon common;

    RoleCreateRunnable(SGGameProxyCommon common, Activity activity, SGRoleParam roleParam) {
        this.common = common;
        this.activity = activity;
        this.roleParam = roleParam;
    }

    @Override
    public final void run() {
        this.common.userPlugin.roleCreate(this.activity, this.roleParam);
    }
}
