// Stand-in for the vendor SDK class of the same name (not the vendor code): only the members the project calls.
// The H5 pay path: a dialog, a worker (APMidasPayHelper$11) waiting on lock, then access$2600.
package com.tencent.midas.control;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tencent.midas.comm.APLog;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APMidasPayHelper {
    public static final Object lock = new Object();
    /** Test hook: false answers every payment "unpaid"; only a test's own call sets it true. */
    public static volatile boolean paid = false;

    static final String PAY_URL = "https://g.gamestudio.example/Mpay/callApi/";
    static final String BOUNDARY = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";

    private final PayListener listener;
    private final String openId;

    public APMidasPayHelper(PayListener listener, String openId) {
        this.listener = listener;
        this.openId = openId == null ? "" : openId;
    }

    /** Call on the main thread: shows the dialog and starts the worker, then wakes it once it waits. */
    public void toH5(Activity activity, String zoneId, String saveValue, String serialNumber) {
        if (activity == null) {
            answer(listener, 2, "no activity");
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("...");
        dialog.show();
        final Thread worker = new Thread(
                new APMidasPayHelper$11(this, dialog, activity, zoneId, saveValue, serialNumber),
                "midas-h5");
        worker.setDaemon(true);
        Thread waker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Notify only once the worker is inside lock.wait(), so the wake-up is not lost.
                while (worker.isAlive() || worker.getState() == Thread.State.NEW) {
                    synchronized (lock) {
                        if (worker.getState() == Thread.State.WAITING) {
                            lock.notifyAll();
                            return;
                        }
                    }
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "midas-h5-waker");
        waker.setDaemon(true);
        worker.start();
        waker.start();
    }

    /** Last step of the H5 pay: credits the balance on the game server when paid, answers the listener. */
    static void access$2600(APMidasPayHelper helper, Activity activity, String zoneId, String saveValue,
            String serialNumber) {
        if (!paid) {
            answer(helper.listener, 1, "unpaid");
            return;
        }
        if (helper.openId.isEmpty()) {
            answer(helper.listener, 2, "not logged in");
            return;
        }
        try {
            int code = post(PAY_URL, "apiname", "save", "openid", helper.openId, "amt", saveValue);
            if (code >= 200 && code < 300) {
                answer(helper.listener, 0, "paid");
            } else {
                answer(helper.listener, 2, "http " + code);
            }
        } catch (Exception e) {
            APLog.w("APMidasPayHelper", "save failed: " + e);
            answer(helper.listener, 2, String.valueOf(e));
        }
    }

    /** Multipart POST of name/value pairs, in the format the project's SGHttpClient sends. */
    private static int post(String url, String... fields) throws Exception {
        StringBuilder sb = new StringBuilder("--" + BOUNDARY + "\r\n");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            sb.append("Content-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n")
                    .append(fields[i + 1] == null ? "" : fields[i + 1])
                    .append("\r\n--").append(BOUNDARY).append("\r\n");
        }
        sb.append("\r\n--").append(BOUNDARY).append("\r\n");
        byte[] body = sb.toString().getBytes("UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            c.setFixedLengthStreamingMode(body.length);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    private static void answer(PayListener listener, int payState, String msg) {
        PayRet r = new PayRet();
        r.ret = 0;
        r.payState = payState;
        r.msg = msg;
        if (listener != null) {
            listener.OnPayNotify(r);
        }
    }
}
