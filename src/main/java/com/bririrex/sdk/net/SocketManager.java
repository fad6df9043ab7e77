/*
 * Keeps one socket session per process. getInstance creates the singleton, registBroadcast
 * supplies the Context and watches connectivity, and start runs ConnectTask on a new thread.
 * Timers drive SendTask heartbeats and DelayedStartTask restarts. send queues messages only while
 * a socket exists and connected is set.
 */
package com.bririrex.sdk.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.utils.SGAESUtils;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.io.IOException;
import java.net.Socket;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket连接管理类
 */
public class SocketManager {

	/**
	 * volatile so that the double-checked creation in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile SocketManager instance;
	boolean connected;
	Socket socket;
	private Runnable connectRunnable = new ConnectTask(this);
	Timer reconnectTimer;
	Timer exitTimer;
	boolean exited;
	Timer heartbeatTimer;
	TimerTask heartbeatTask;
	Context context;
	private NetworkConnectChangedReceiver networkReceiver;
	int retryCount = 0;
	ArrayBlockingQueue<String> sendQueue;

	private SocketManager() {
		// Holds at most 8 messages; send's put blocks while the queue is full, and because send is
		// synchronized, close, closeSocket and reset wait with it.
		this.sendQueue = new ArrayBlockingQueue<String>(8);
		this.networkReceiver = new NetworkConnectChangedReceiver();
		this.retryCount = 0;
	}

	public static SocketManager getInstance() {
		if (instance == null) {
			synchronized (SocketManager.class) {
				if (instance == null) {
					instance = new SocketManager();
				}
			}
		}
		return instance;
	}

	public static SocketManager getSocketManager() {
		return instance;
	}

	/** 生成加密后的登录信息 */
	String buildAuthInfo(long time) throws JSONException {
		JSONObject json = new JSONObject();
		String uid = SGVar.meUser.getUid();
		// The uid field becomes uid,time,md5(uid##time); for example, uid 42 at time 1000 gives
		// 42,1000 followed by the digest of 42##1000.
		StringBuilder sb = new StringBuilder();
		sb.append(uid).append(",").append(String.valueOf(time)).append(",")
				.append(SGUtils.md5(uid + "##" + time));
		json.put("uid", sb.toString());
		json.put("game", SGVar.productId);
		json.put("platform",
				"mengbao".equals(SGVar.channel) ? SGVar.partner : SGVar.channel.toLowerCase(Locale.ENGLISH));
		json.put("adChannelId", SGVar.advertiseId);
		json.put("adChannelChildId", SGVar.adChannelChildId);
		// context is assigned only in registBroadcast, so these device fields depend on that call
		// happening first.
		json.put("deviceId", SGDeviceUtils.getOpenUDID(context));
		json.put("imei", SGDeviceUtils.getLocalDeviceId(context));
		json.put("macAddress", SGDeviceUtils.getMACAddress(context));
		String content = json.toString();
		String decoded = new String(Base64.decode("ZjRkNzRjZDJkOTNiYjliZWNkOWMxNzkzNDJiMjE5OWM=", Base64.NO_WRAP));
		// The AES key is the md5 of the decoded constant followed by the md5 of the time, so the
		// same time value is needed to derive the key again.
		return SGAESUtils.encrypt(SGUtils.md5(decoded + SGUtils.md5(String.valueOf(time))), content);
	}

	/** 定时发送心跳消息 */
	void startHeartbeat(int interval, String message) {
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
		if (heartbeatTask != null) {
			heartbeatTask.cancel();
			heartbeatTask = null;
		}
		heartbeatTimer = new Timer();
		heartbeatTask = new SendTask(this, message);
		// interval is in seconds for both the first delay and the period; 30 gives 30000 ms, and 0
		// makes Timer throw IllegalArgumentException.
		heartbeatTimer.schedule(heartbeatTask, interval * 1000, interval * 1000);
	}

	/** 延时重连 */
	void scheduleReconnect(int delay) {
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
		}
		reconnectTimer = new Timer();
		reconnectTimer.schedule(new DelayedStartTask(this), delay * 1000);
	}

	public void exit() {
		exited = false;
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer = null;
		}
		if (exitTimer != null) {
			exitTimer.cancel();
			exitTimer = null;
		}
		close();
	}

	public boolean isConnect() {
		return connected;
	}

	/** 关闭socket */
	final synchronized void close() {
		SGLog.i("close");
		// Queued before closeSocket clears socket, because send drops messages once socket is
		// null.
		send("end");
		closeSocket();
		connected = false;
	}

	final synchronized void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
	}

	/** 重置socket状态 */
	final synchronized void reset() {
		connected = false;
		retryCount = 0;
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
			heartbeatTimer = null;
		}
		if (heartbeatTask != null) {
			heartbeatTask.cancel();
			heartbeatTask = null;
		}
		sendQueue.clear();
		SGLog.i("关闭");
	}

	public void registBroadcast(Context context) {
		try {
			this.context = context;
			if (networkReceiver == null) {
				networkReceiver = new NetworkConnectChangedReceiver();
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(networkReceiver, filter);
		} catch (Exception e) {
		}
	}

	public synchronized void send(String msg) {
		try {
			if (socket != null && connected)
				sendQueue.put(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void start() {
		// Drops any previous socket first; each call starts another thread running the same
		// ConnectTask instance.
		closeSocket();
		exited = false;
		new Thread(connectRunnable).start();
	}

	public void unRegistBroadcast(Context context) {
		try {
			// unregisterReceiver throws if the receiver is not registered, and that exception is
			// swallowed.
			if (networkReceiver != null) {
				context.unregisterReceiver(networkReceiver);
			}
		} catch (Exception e) {
		}
	}
}
