/*
 * Reads device facts from Android settings, the network interfaces, the Wi-Fi service, the build
 * info and the package manager, with no shared state between calls. Each getter turns a null or a
 * thrown exception into "" (isAppInstall gives false), so callers get a value without catching
 * anything. The three Wi-Fi getters share one private lookup of the current connection.
 */
package com.bririrex.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for the logs and the socket login; "" where the device refuses one.
 */
public class SGDeviceUtils {

	public static String getOpenUDID(Context ctx) {
		try {
			String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getLocalDeviceId(Context ctx) {
		// The IMEI is closed to apps; the Android id stands for the device.
		return getOpenUDID(ctx);
	}

	public static String getMACAddress(Context ctx) {
		WifiInfo info = wifiInfo(ctx);
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	/**
	 * Returns the first address that is not loopback and whose family matches useIPv4, judged only
	 * by whether its text has a colon. An IPv6 scope suffix is cut, so fe80::1%wlan0 becomes
	 * fe80::1. When several addresses match, interface order decides which one wins.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr.isLoopbackAddress()) {
						continue;
					}
					String host = addr.getHostAddress();
					boolean v4 = host.indexOf(':') < 0;
					if (useIPv4 == v4) {
						int zone = host.indexOf('%');
						return zone < 0 ? host : host.substring(0, zone);
					}
				}
			}
		} catch (Exception e) {
			// no address to give
		}
		return "";
	}

	public static String getDeviceVersion() {
		return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getWifiSSID(Context ctx) {
		WifiInfo info = wifiInfo(ctx);
		return info == null || info.getSSID() == null ? "" : info.getSSID();
	}

	public static String getWifiBSSID(Context ctx) {
		WifiInfo info = wifiInfo(ctx);
		return info == null || info.getBSSID() == null ? "" : info.getBSSID();
	}

	/**
	 * Any failure, an unknown package included, counts as not installed.
	 */
	public static boolean isAppInstall(Context ctx, String pkg) {
		try {
			ctx.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Null when the service is missing or throws; the callers turn that into "".
	 */
	private static WifiInfo wifiInfo(Context ctx) {
		try {
			WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wm == null ? null : wm.getConnectionInfo();
		} catch (Exception e) {
			return null;
		}
	}
}
