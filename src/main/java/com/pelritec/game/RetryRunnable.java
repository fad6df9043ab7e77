/*
 * Posted with a delay by LoginRetryRunnable, it starts a new platform query with the original
 * result and reaches SGGameProxyCommon through two outer links.
 */
package com.pelritec.game;

import com.pelritec.game.model.SGResult;

final class RetryRunnable implements Runnable {
    final LoginRetryRunnable outer;
    private final SGResult result;

    RetryRunnable(LoginRetryRunnable outer, SGResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void run() {
        this.outer.outer.common.queryPlatform(this.result);
    }
}
