/*
 * Mutable holder of a role's fields and callbacks, built by SGGameProxy's role helper and passed
 * to the role runnables. createRole and upgradeRole set callBack, while reportOptData sets
 * reportDataBack, roleId and type. Any field a call does not set stays null, so readers must
 * expect nulls.
 */
package com.pelritec.game.model;

import com.pelritec.game.interf.SGReportDataBackInf;
import com.pelritec.game.interf.SGRoleOptCallBackInf;

/**
 * A game role and who hears the result of an operation on it.
 */
public class SGRoleParam {
	private String roleId;
	private String roleName;
	/**
	 * A string exactly as the game gives it; null for a created role.
	 */
	private String level;
	/**
	 * Set only by reportOptData.
	 */
	private String type;
	private String desc;
	private String extendStr;
	/**
	 * Set by createRole and upgradeRole; null on a report.
	 */
	private SGRoleOptCallBackInf callBack;
	/**
	 * Set only by reportOptData; null on role create and upgrade.
	 */
	private SGReportDataBackInf reportDataBack;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getExtendStr() {
		return extendStr;
	}

	public void setExtendStr(String extendStr) {
		this.extendStr = extendStr;
	}

	public SGRoleOptCallBackInf getCallBack() {
		return callBack;
	}

	public void setCallBack(SGRoleOptCallBackInf callBack) {
		this.callBack = callBack;
	}

	public SGReportDataBackInf getReportDataBack() {
		return reportDataBack;
	}

	public void setReportDataBack(SGReportDataBackInf reportDataBack) {
		this.reportDataBack = reportDataBack;
	}
}
