/*
 * Builds the server endpoint URLs by appending fixed paths to one base host; the shared instance
 * uses the built-in host, and the protected constructor accepts any other base.
 */
package com.bririrex.game.config;

/**
 * The addresses of this SDK's server.
 */
public class SGConfig {
	private static SGConfig instance;
	private final String host;

	protected SGConfig(String host) {
		this.host = host;
	}

	public static SGConfig instance() {
		if (instance == null) {
			instance = new SGConfig("https://g.game.example");
		}
		return instance;
	}

	public String getPlatformURL() {
		return host + "/Api/platform";
	}

	public String getPayCheckURL() {
		return host + "/Api/payCheck";
	}

	public String getOrderURL() {
		return host + "/Api/order";
	}

	public String getPayURL() {
		return host + "/Api/pay";
	}

	public String getUploadLogURL() {
		return host + "/Api/uploadLog";
	}
}
