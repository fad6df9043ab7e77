package com.pelritec.game.model;

/**
 * The signed-in player.
 */
public class SGUser {
	private String uid;
	private String name;
	private String thirdPartyUserName;
	private String openId;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThirdPartyUserName() {
		return thirdPartyUserName;
	}

	public void setThirdPartyUserName(String thirdPartyUserName) {
		this.thirdPartyUserName = thirdPartyUserName;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void logout() {
		uid = null;
		name = null;
		thirdPartyUserName = null;
		openId = null;
	}
}
