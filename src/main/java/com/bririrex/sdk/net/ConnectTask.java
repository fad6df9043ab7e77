/*
 * Runs one connection attempt to the gateway and, when it succeeds, keeps that connection open. It
 * opens a socket and does a two-step handshake. It then hands reading to a ReaderThread while this
 * thread writes SocketManager.sendQueue to the socket. All state is shared through SocketManager
 * fields: retryCount, socket, connected, exited and the timers. A reply code of 2001 marks the
 * manager exited and may schedule a reconnect. A failure to connect closes the socket and, while
 * fewer than three attempts have been counted, schedules a RetryTimerTask two minutes later.
 */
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

	ConnectTask(SocketManager socketManager) {
		this.socketManager = socketManager;
	}

	public final void run() {
		PrintWriter writer = null;
		BufferedReader reader = null;
		try {
			// The count goes up before connecting so the outer catch sees this attempt's number:
			// with retryCount at 2 beforehand, a failed attempt makes it 3 and no retry is
			// scheduled.
			this.socketManager.retryCount = (1 + this.socketManager.retryCount);
			SGLog.i("resConntion:" + this.socketManager.retryCount);
			this.socketManager.socket = new Socket();
			// The connect timeout is 30000 ms; a timeout or lookup failure throws to the outer
			// catch, not the inner one.
			this.socketManager.socket.connect(new InetSocketAddress(
					InetAddress.getByName("gateway.example"), 16900), 30000);
			this.socketManager.socket.setKeepAlive(true);
			System.out.println("sg:1");
			try {
				reader = new BufferedReader(
						new InputStreamReader(
								this.socketManager.socket.getInputStream()));
				writer = new PrintWriter(
						this.socketManager.socket.getOutputStream());
				// 握手：先发送签名后的时间戳，再用服务端返回的值做身份验证
				long now = System.currentTimeMillis();
				// The first line is the MD5 of the fixed prefix plus the local millisecond time,
				// followed by that same time in plain digits.
				String handshake = SGUtils.md5("SALT_PLACEHOLDER" + now) + now;
				SGLog.i("第一次发送数据：" + handshake);
				writer.println(handshake);
				writer.flush();
				System.out.println("sg:request-1");
				// readLine blocks until the server answers; a null or non-numeric answer makes
				// Long.parseLong throw, which goes to the inner catch and then the finally
				// cleanup.
				String serverTime = reader.readLine();
				SGLog.i("收到第一次请求返回数据：" + serverTime);
				System.out.println("sg:" + serverTime);
				String message = this.socketManager.buildAuthInfo(Long.parseLong(serverTime));
				SGLog.i("第二次发送数据身份验证：" + message);
				writer.println(message);
				writer.flush();
				System.out.println("sg:request-2");
				String reply = reader.readLine();
				SGLog.i("收到第二次请求返回数据：" + reply);
				System.out.println("sg:" + reply);
				JSONObject replyJson = new JSONObject(reply);
				// Codes other than 0 and 2001 match no case, so the attempt ends straight in the
				// finally block.
				switch (replyJson.getInt("code")) {
				case 0:
					JSONObject data = replyJson
							.getJSONObject("data");
					int freq = data.getInt("freq");
					String heartbeat = data.getString("actStr");
					// A freq of zero or less ends the attempt without setting connected.
					if (0 >= freq)
						break;
					this.socketManager.connected = true;
					ReaderThread readerThread = new ReaderThread(
							this.socketManager, reader);
					// 等待读线程启动后再开始发送
					synchronized (readerThread) {
						readerThread.start();
						readerThread.wait();
					}
					this.socketManager.startHeartbeat(freq, heartbeat);
					// take blocks until a message is queued; the loop stops on the string "end" or
					// when connected is false, and connected is only checked after a take returns.
					for (message = this.socketManager.sendQueue.take(); (this.socketManager.connected)
							&& (!"end".equals(message)); message = this.socketManager.sendQueue.take()) {
						SGLog.i("向服务端发送数据：" + message);
						writer.println(message);
						writer.flush();
						System.out.println("sg:request");
					}
					SGLog.i("--------------writer");
					System.out.println("sg:request close");
					break;
				case 2001:
					System.out.println("sg:2001");
					this.socketManager.exited = true;
					int rTime = replyJson.getJSONObject("data").getInt("rTime");
					if (0 < rTime) {
						this.socketManager.scheduleReconnect(rTime);
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on every way out of the inner try: the send loop ending, code 2001, other
				// codes, or an exception.
				this.socketManager.close();
				this.socketManager.reset();
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				if (writer != null) {
					writer.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.socketManager.closeSocket();
			// After the third failed attempt no retry is scheduled.
			if (this.socketManager.retryCount >= 3)
				return;
			// A new Timer is made for each retry, and RetryTimerTask cancels it after restarting.
			this.socketManager.exitTimer = new Timer();
			this.socketManager.exitTimer
					.schedule(new RetryTimerTask(this), 120000L);
		}
	}
}
