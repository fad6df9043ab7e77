/*
 * Moves the update-check result onto the main looper by posting an UpdateNoticeTask with this
 * callback, the info and the activity. That task runs on the UI thread whatever thread the check
 * answered on.
 */
package com.pelritec.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelritec.game.interf.SGUpdateCallBackInf;
import com.pelritec.game.model.UpdateInfo;

/**
 * 对版本更新回调接口的实现类
 */
final class UpdateResultCallback implements SGUpdateCallBackInf {
    private final Activity activity;
    final SGGameProxyCommon common;

    UpdateResultCallback(SGGameProxyCommon common, Activity activity) {
        this.common = common;
        this.activity = activity;
    }

    @Override
    public final void onResult(UpdateInfo updateInfo) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new UpdateNoticeTask(this, updateInfo, this.activity));
    }
}
