package com.lordarex.sdk.platform;

public class UCheckResult {
	private int orderState;
	private int supplyNum;

	public UCheckResult(int orderState, int supplyNum) {
		this.orderState = orderState;
		this.supplyNum = supplyNum;
	}

	public int getState() {
		return orderState;
	}

	public int getSupplyOrderNum() {
		return supplyNum;
	}
}
