/*
 * Plain holder of the embedding SDK's settings; initWithConfig copies the product id, sign key,
 * location and orientation into SGVar.
 */
package com.pelritec.game.model;

/**
 * What the embedding SDK hands to initWithConfig.
 */
public class SGGameConfig {
	/**
	 * Not read by initWithConfig.
	 */
	private boolean debugState;
	/**
	 * Null if never set, and initWithConfig copies it over SGVar's "cn" anyway.
	 */
	private String location;
	/**
	 * Set through setorientation, spelled that way. An unset value is 0, which initWithConfig
	 * copies over SGVar's default of 1.
	 */
	private int orientation;
	private String productId;
	private String signKey;

	public void setDebugState(boolean debugState) {
		this.debugState = debugState;
	}

	public boolean isDebugState() {
		return debugState;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setorientation(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getSignKey() {
		return signKey;
	}
}
