package com.bririrex.sdk.net;

import android.text.TextUtils;

import com.bririrex.game.utils.SGLog;

import java.io.BufferedReader;

import org.json.JSONObject;

final class ReaderThread extends Thread
{
  final SocketManager socketManager;
  private BufferedReader reader;

  public ReaderThread(SocketManager paramSocketManager, BufferedReader paramBufferedReader)
  {
    this.socketManager = paramSocketManager;
    this.reader = paramBufferedReader;
  }

  public final void run()
  {
    super.run();
    synchronized (this) {
      notify();
    }
    try {
      while (this.socketManager.connected) {
        String str = this.reader.readLine();
        SGLog.i("收到服务端返回数据：" + str);
        System.out.println("sg:response");
        if (TextUtils.isEmpty(str)) {
          break;
        }
        if ("ok".equals(str)) {
          continue;
        }
        JSONObject localJSONObject = new JSONObject(str);
        int code = localJSONObject.getInt("code");
        if (code == 0) {
          continue;
        }
        if (code == 2001) {
          System.out.println("sg:2001");
          this.socketManager.exited = true;
          int i = localJSONObject.getJSONObject("data").getInt("rTime");
          if (0 < i) {
            this.socketManager.scheduleReconnect(i);
          }
        }
        break;
      }
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    this.socketManager.close();
    SGLog.i("--------------reader");
    System.out.println("sg:response close");
  }
}
