package com.bririrex.sdk.net;

import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.utils.SGUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;

import org.json.JSONObject;

final class ConnectTask implements Runnable {
	final SocketManager socketManager;

	ConnectTask(SocketManager paramSocketManager) {
		this.socketManager = paramSocketManager;
	}

	public final void run() {
		PrintWriter localPrintWriter = null;
		BufferedReader localBufferedReader = null;
		try {
			this.socketManager.retryCount = (1 + this.socketManager.retryCount);
			SGLog.i("resConntion:" + this.socketManager.retryCount);
			this.socketManager.socket = new Socket();
			this.socketManager.socket.connect(new InetSocketAddress(
					InetAddress.getByName("gateway.example"), 16900), 30000);
			this.socketManager.socket.setKeepAlive(true);
			System.out.println("sg:1");
			try {
				localBufferedReader = new BufferedReader(
						new InputStreamReader(
								this.socketManager.socket.getInputStream()));
				localPrintWriter = new PrintWriter(
						this.socketManager.socket.getOutputStream());
				// 握手：先发送签名后的时间戳，再用服务端返回的值做身份验证
				long l = System.currentTimeMillis();
				String str1 = SGUtils.md5("SALT_PLACEHOLDER" + l) + l;
				SGLog.i("第一次发送数据：" + str1);
				localPrintWriter.println(str1);
				localPrintWriter.flush();
				System.out.println("sg:request-1");
				String str4 = localBufferedReader.readLine();
				SGLog.i("收到第一次请求返回数据：" + str4);
				System.out.println("sg:" + str4);
				String str2 = this.socketManager.buildAuthInfo(Long.parseLong(str4));
				SGLog.i("第二次发送数据身份验证：" + str2);
				localPrintWriter.println(str2);
				localPrintWriter.flush();
				System.out.println("sg:request-2");
				str1 = localBufferedReader.readLine();
				SGLog.i("收到第二次请求返回数据：" + str1);
				System.out.println("sg:" + str1);
				JSONObject localJSONObject1 = new JSONObject(str1);
				switch (localJSONObject1.getInt("code")) {
				case 0:
					JSONObject localJSONObject2 = localJSONObject1
							.getJSONObject("data");
					int i = localJSONObject2.getInt("freq");
					String str3 = localJSONObject2.getString("actStr");
					if (0 >= i)
						break;
					this.socketManager.connected = true;
					ReaderThread localReaderThread = new ReaderThread(
							this.socketManager, localBufferedReader);
					// 等待读线程启动后再开始发送
					synchronized (localReaderThread) {
						localReaderThread.start();
						localReaderThread.wait();
					}
					this.socketManager.startHeartbeat(i, str3);
					for (str2 = (String) this.socketManager.sendQueue.take(); (this.socketManager.connected)
							&& (!"end".equals(str2)); str2 = (String) this.socketManager.sendQueue.take()) {
						SGLog.i("向服务端发送数据：" + str2);
						localPrintWriter.println(str2);
						localPrintWriter.flush();
						System.out.println("sg:request");
					}
					SGLog.i("--------------writer");
					System.out.println("sg:request close");
					break;
				case 2001:
					System.out.println("sg:2001");
					this.socketManager.exited = true;
					int j = localJSONObject1.getJSONObject("data").getInt("rTime");
					if (0 < j) {
						this.socketManager.scheduleReconnect(j);
					}
					break;
				}
			} catch (Exception localException1) {
				localException1.printStackTrace();
			} finally {
				this.socketManager.close();
				this.socketManager.reset();
				if (localBufferedReader != null)
					try {
						localBufferedReader.close();
					} catch (IOException localIOException3) {
						localIOException3.printStackTrace();
					}
				if (localPrintWriter != null) {
					localPrintWriter.close();
				}
			}
		} catch (Exception localException2) {
			localException2.printStackTrace();
			this.socketManager.closeSocket();
			if (this.socketManager.retryCount >= 3)
				return;
			this.socketManager.exitTimer = new Timer();
			this.socketManager.exitTimer
					.schedule(new RetryTimerTask(this), 120000L);
		}
	}
}
