/*
 * Runnable that waits on the shared APMidasPayHelper.lock monitor, then dismisses the progress
 * dialog if it is still showing and passes the activity, zone id, save value and serial number to
 * the helper's access$2600. Other code must call notify on that lock to release it; an
 * interruption is only logged, and the rest still runs.
 */
package com.tencent.midas.control;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tencent.midas.comm.APLog;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

class APMidasPayHelper$11
  implements Runnable
{
  final APMidasPayHelper helper;
  final ProgressDialog dialog;
  final Activity activity;
  final String zoneId;
  final String saveValue;
  final String serialNumber;

  APMidasPayHelper$11(APMidasPayHelper helper, ProgressDialog dialog, Activity activity, String zoneId, String saveValue, String serialNumber)
  {
    this.helper = helper;
    this.dialog = dialog;
    this.activity = activity;
    this.zoneId = zoneId;
    this.saveValue = saveValue;
    this.serialNumber = serialNumber;
    Class<Fix> hotfixClass = Fix.class;
  }
  
  @Override
  public void run()
  {
    // Block until the helper signals that the H5 payment may proceed.
    try
    {
      // wait must be called while holding this monitor, and it releases the monitor while waiting.
      synchronized (APMidasPayHelper.lock)
      {
        APMidasPayHelper.lock.wait();
      }
    }
    catch (InterruptedException e)
    {
      APLog.w("APMidasPayHelper", "toH5Midas e:" + e.toString());
    }
    // Any Throwable from checking or dismissing the dialog is swallowed, so the helper call below
    // always runs.
    try
    {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }
    catch (Throwable e) {}
    APMidasPayHelper.access$2600(helper, activity, zoneId, saveValue, serialNumber);
  }
}
