/*
 * Reads lines from the server on its own thread for as long as SocketManager.connected stays true.
 * It first wakes the ConnectTask that is waiting on it. It skips "ok" lines and JSON replies with
 * code 0. It stops on an empty line, on any other code, or on an exception, and then closes the
 * manager.
 */
package com.bririrex.sdk.net;

import android.text.TextUtils;

import com.bririrex.game.utils.SGLog;

import java.io.BufferedReader;

import org.json.JSONObject;

final class ReaderThread extends Thread
{
  final SocketManager socketManager;
  private BufferedReader reader;

  public ReaderThread(SocketManager socketManager, BufferedReader reader)
  {
    this.socketManager = socketManager;
    this.reader = reader;
  }

  public final void run()
  {
    super.run();
    synchronized (this) {
      // Releases ConnectTask, which waits on this object before it starts the heartbeat and the
      // send loop.
      notify();
    }
    try {
      while (this.socketManager.connected) {
        String line = this.reader.readLine();
        SGLog.i("收到服务端返回数据：" + line);
        System.out.println("sg:response");
        // TextUtils.isEmpty is also true for null, so end of stream stops the loop.
        if (TextUtils.isEmpty(line)) {
          break;
        }
        if ("ok".equals(line)) {
          continue;
        }
        JSONObject json = new JSONObject(line);
        int code = json.getInt("code");
        if (code == 0) {
          continue;
        }
        if (code == 2001) {
          System.out.println("sg:2001");
          this.socketManager.exited = true;
          int rTime = json.getJSONObject("data").getInt("rTime");
          if (0 < rTime) {
            this.socketManager.scheduleReconnect(rTime);
          }
        }
        break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs however the loop ended, so the manager is closed after both a normal stop and an
    // exception.
    this.socketManager.close();
    SGLog.i("--------------reader");
    System.out.println("sg:response close");
  }
}
