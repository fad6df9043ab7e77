/*
 * Restarts the socket connection when the device reports a change to a connected, available Wi-Fi
 * or mobile network, but only when the user's uid is non-empty and the socket is not already
 * connected.
 */
package com.bririrex.sdk.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bririrex.game.model.SGVar;

/**
 * 网络监听类
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		 // 网络连接状态已改变
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// 获得NetworkInfo数据
			NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (netInfo != null && NetworkInfo.State.CONNECTED == netInfo.getState() && netInfo.isAvailable()) {
				if (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					if (!TextUtils.isEmpty(SGVar.meUser.getUid())){
						// getSocketManager does not create the singleton, so nothing restarts
						// until getInstance has been called.
						SocketManager socketManager = SocketManager.getSocketManager();
						if (socketManager != null&&!socketManager.isConnect()) {
							socketManager.start();
						}
					}
				}
			}
		}
	}
}
