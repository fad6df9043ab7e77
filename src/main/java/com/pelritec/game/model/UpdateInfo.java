package com.pelritec.game.model;

/**
 * The update check's answer: whether to update, the version, the download address, and "at",
 * the JSON of an ad or notice to show instead.
 */
public class UpdateInfo {
	private boolean update;
	private String code;
	private String url;
	private String at;

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAt() {
		return at;
	}

	public void setAt(String at) {
		this.at = at;
	}
}
