/*
 * One order, passed from the pay flow to the server order request and the channel plug-in. orderId
 * and otherInfo can be changed after construction; the other fields are fixed.
 */
package com.pelritec.game.model;

import com.bririrex.game.model.SGMoney;
import com.pelritec.game.interf.SGPayCallBackInf;

/**
 * One order: the item, its price, the order id and the channel's reply, and who hears the result.
 */
public class SGPayParam {
	private String itemName;
	private String itemId;
	/**
	 * Built from the fen count; SGFrameCore.order sends getMoney().valueOfRMBFen() as the money
	 * parameter.
	 */
	private SGMoney money;
	private int itemCount;
	private String orderId;
	private String otherInfo;
	private SGPayCallBackInf payCallback;

	/**
	 * startPay and payUnFixed pass their int money argument here unchanged as fen.
	 */
	public SGPayParam(String itemName, String itemId, int fen, int itemCount, String orderId, SGPayCallBackInf payCallback) {
		this.itemName = itemName;
		this.itemId = itemId;
		this.money = new SGMoney(fen);
		this.itemCount = itemCount;
		this.orderId = orderId;
		this.payCallback = payCallback;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemId() {
		return itemId;
	}

	public SGMoney getMoney() {
		return money;
	}

	public int getItemCount() {
		return itemCount;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	/**
	 * Starts as null; this setter is the only way to fill it.
	 */
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public SGPayCallBackInf getPayCallback() {
		return payCallback;
	}
}
