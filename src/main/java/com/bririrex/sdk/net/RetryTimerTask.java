/*
 * Timer task that calls start on the SocketManager of a failed ConnectTask. It then cancels
 * exitTimer, the timer ConnectTask created for this retry.
 */
package com.bririrex.sdk.net;

import java.util.TimerTask;

final class RetryTimerTask extends TimerTask
{
  final ConnectTask connectTask;

  RetryTimerTask(ConnectTask connectTask)
  {
    this.connectTask = connectTask;
  }

  public final void run()
  {
    this.connectTask.socketManager.start();
    this.connectTask.socketManager.exitTimer.cancel();
  }
}
