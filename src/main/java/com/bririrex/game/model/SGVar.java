package com.bririrex.game.model;

/**
 * The SDK's settings, filled from the game properties, and the signed-in player.
 */
public class SGVar {
	public static String channel = "";
	public static String partner = "";
	public static String productId = "";
	public static String signKey = "";
	public static String advertiseId = "";
	public static String adChannelChildId = "";
	public static String serverId = "";
	public static String location = "cn";
	public static int orientation = 1;
	public static SGUser meUser = new SGUser();
}
