/*
 * Runs on the main looper with the outcome of a platform query and either finishes the query or
 * schedules another one. On success it resets the shared retryCount, stores the platform on
 * SGGameProxyCommon and calls onPlatformChanged before it reports to platformCallback. retryCount
 * lives on the common object, not here, so the count carries across the chain of RetryRunnable
 * tasks.
 */
package com.pelritec.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelritec.game.model.SGResult;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginRetryRunnable implements Runnable {
    final MainThreadResult outer;
    private final SGResult result;
    private final Bundle bundle;
    /**
     * The result first given to the query, kept so that RetryRunnable can pass it back to
     * queryPlatform.
     */
    private final SGResult initResult;

    LoginRetryRunnable(MainThreadResult outer, SGResult result, Bundle bundle, SGResult initResult) {
        this.outer = outer;
        this.result = result;
        this.bundle = bundle;
        this.initResult = initResult;
    }

    @Override
    public final void run() {
        if (this.result.isOK()) {
            this.outer.common.retryCount = 0;
            this.outer.common.platform = this.bundle.getString("platform");
            // The platform is assigned before onPlatformChanged, so the hook sees the new value.
            this.outer.common.onPlatformChanged();
            String server = this.bundle.getString("server");
            // With a server, the message becomes JSON such as {"server":"s1"}. Without one, the
            // carried initResult is reported.
            if (!TextUtils.isEmpty(server)) {
                JSONObject json = new JSONObject();

                try {
                    json.put("server", server);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.outer.common.platformCallback.onComplete(SGResult.withCodeMsg(1000, json.toString()));
            } else {
                this.outer.common.platformCallback.onComplete(this.initResult);
            }
        } else {
            this.outer.common.retryCount++;
            // 最多重试3次，每次间隔3秒
            if (this.outer.common.retryCount < 3) {
                this.outer.common.mHandler.postDelayed(new RetryRunnable(this, this.initResult), 3000L);
            } else {
                this.outer.common.retryCount = 0;
                this.outer.common.platformCallback.onComplete(this.result);
            }
        }

    }
}
