package com.bririrex.sdk.net;

import java.util.TimerTask;

final class RetryTimerTask extends TimerTask
{
  final ConnectTask connectTask;

  RetryTimerTask(ConnectTask paramConnectTask)
  {
    this.connectTask = paramConnectTask;
  }

  public final void run()
  {
    this.connectTask.socketManager.start();
    this.connectTask.socketManager.exitTimer.cancel();
  }
}
