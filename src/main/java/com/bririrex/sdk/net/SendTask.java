/*
 * Timer task that passes its fixed message to SocketManager.send each time it fires, so a
 * repeating schedule resends the same text.
 */
package com.bririrex.sdk.net;

import java.util.TimerTask;

final class SendTask extends TimerTask
{
  final SocketManager socketManager;
  private final String message;

  SendTask(SocketManager socketManager, String message)
  {
    this.socketManager = socketManager;
    this.message = message;
  }

  public final void run()
  {
    this.socketManager.send(this.message);
  }
}
