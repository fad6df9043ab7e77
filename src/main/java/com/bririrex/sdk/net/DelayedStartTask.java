/*
 * Timer task that restarts the SocketManager only if it is still marked exited when the delay
 * ends. It then cancels reconnectTimer, so the timer runs this task once.
 */
package com.bririrex.sdk.net;

import java.util.TimerTask;

final class DelayedStartTask extends TimerTask
{
  final SocketManager socketManager;

  DelayedStartTask(SocketManager socketManager)
  {
    this.socketManager = socketManager;
  }

  public final void run()
  {
    if (this.socketManager.exited)
      this.socketManager.start();
    this.socketManager.reconnectTimer.cancel();
  }
}
