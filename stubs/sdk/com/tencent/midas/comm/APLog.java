// Stand-in for the vendor SDK class of the same name (not the vendor code): only the members the project calls.
package com.tencent.midas.comm;

import android.util.Log;

public class APLog {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
