package com.bririrex.sdk.net;

import java.util.TimerTask;

final class SendTask extends TimerTask
{
  final SocketManager socketManager;
  private final String message;

  SendTask(SocketManager paramSocketManager, String paramString)
  {
    this.socketManager = paramSocketManager;
    this.message = paramString;
  }

  public final void run()
  {
    this.socketManager.send(this.message);
  }
}
