package com.pelritec.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelritec.game.interf.SGCommonResult;
import com.pelritec.game.model.SGResult;

/**
 * Moves the platform query result onto the main looper. The stored result is passed along as
 * initResult.
 */
final class MainThreadResult extends SGCommonResult {
    private final SGResult result;
    final SGGameProxyCommon common;

    MainThreadResult(SGGameProxyCommon common, SGResult result) {
        this.common = common;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResult res, Bundle args) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LoginRetryRunnable(this, res, args, this.result));
    }
}
