/*
 * Single instance bound to this SDK's base address. The update address is the platform address
 * with "/platform" replaced by "/update".
 */
package com.pelritec.game.config;

/**
 * The addresses of this SDK's server.
 */
public class SGConfig extends com.bririrex.game.config.SGConfig {
	private static SGConfig instance;

	private SGConfig() {
		super("https://g.gamestudio.example");
	}

	public static SGConfig instance() {
		if (instance == null) {
			instance = new SGConfig();
		}
		return instance;
	}

	public String getUpdateURL() {
		return getPlatformURL().replace("/platform", "/update");
	}
}
