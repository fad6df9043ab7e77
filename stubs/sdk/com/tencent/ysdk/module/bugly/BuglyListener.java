// Stand-in for the vendor SDK class of the same name (not the vendor code): only the members the project calls.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();
}
