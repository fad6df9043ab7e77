// Stand-in for the vendor SDK class of the same name (not the vendor code): only the members the project calls.
// Login keeps a record computed from its input; recharge runs the H5 pay path of APMidasPayHelper.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.midas.control.APMidasPayHelper;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the activity, the listeners and one login record in static fields. The lifecycle calls
 * only append their names to calls. login builds its open_id, tokens and pf_key on the device by
 * hashing the platform, the package name and a time stamp, whereas the SDK gets them through QQ or
 * WeChat authorization.
 */
public class YSDKApi {
    /** Test hook: the name of each lifecycle call forwarded here, in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static Activity activity;
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static UserLoginRet record;
    private static int loginCount;

    public static void onCreate(Activity a) {
        calls.add("onCreate");
        activity = a;
    }

    public static void handleIntent(Intent intent) {
        calls.add("handleIntent");
    }

    public static void onResume(Activity a) {
        calls.add("onResume");
        activity = a;
    }

    public static void onPause(Activity a) {
        calls.add("onPause");
    }

    public static void onStop(Activity a) {
        calls.add("onStop");
    }

    public static void onRestart(Activity a) {
        calls.add("onRestart");
    }

    public static void onDestroy(Activity a) {
        calls.add("onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    /** Copies the kept login record into out; without one, out gets flag -1 and empty strings. */
    public static synchronized void getLoginRecord(UserLoginRet out) {
        UserLoginRet from = record != null ? record : new UserLoginRet();
        copy(from, out);
    }

    /** Keeps a login record made from the platform and the app, then answers OnLoginNotify. */
    public static void login(ePlatform platform) {
        final UserLoginRet answer = new UserLoginRet();
        if (platform == null || platform == ePlatform.None) {
            answer.flag = 1002;
            answer.msg = "no platform";
        } else {
            String app = activity == null ? "" : activity.getPackageName();
            String stamp = System.currentTimeMillis() + "-" + (++loginCount);
            UserLoginRet r = new UserLoginRet();
            r.flag = 0;
            r.ret = 0;
            r.msg = "login success";
            r.platform = platform.val();
            r.open_id = hex(platform.name() + ":" + app);
            r.access_token = hex("access:" + r.open_id + ":" + stamp);
            r.pay_token = hex("pay:" + r.open_id + ":" + stamp);
            r.pf = platform == ePlatform.QQ ? "desktop_m_qq-2002-android-" + app : "wx";
            r.pf_key = hex("pfkey:" + r.pf + ":" + r.open_id);
            synchronized (YSDKApi.class) {
                record = r;
            }
            copy(r, answer);
        }
        final UserListener listener = userListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnLoginNotify(answer);
                }
            });
        }
    }

    public static synchronized void logout() {
        record = null;
    }

    /** Runs the H5 pay path; the result reaches listener.OnPayNotify. */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange,
            byte[] appResData, String serialNumber, PayListener listener) {
        UserLoginRet r = new UserLoginRet();
        getLoginRecord(r);
        // isCanChange and appResData are ignored here, although the SDK uses them to decide
        // whether the amount can be edited and to show the currency icon on its pay screen.
        new APMidasPayHelper(listener, r.open_id).toH5(activity, zoneId, saveValue, serialNumber);
    }

    private static void copy(UserLoginRet from, UserLoginRet to) {
        to.flag = from.flag;
        to.ret = from.ret;
        to.platform = from.platform;
        to.msg = from.msg;
        to.open_id = from.open_id;
        to.pf = from.pf;
        to.pf_key = from.pf_key;
        to.access_token = from.getAccessToken();
        to.pay_token = from.getPayToken();
    }

    private static String hex(String s) {
        return UUID.nameUUIDFromBytes(s.getBytes()).toString().replace("-", "").toUpperCase();
    }
}
