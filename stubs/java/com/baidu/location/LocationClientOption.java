/*
 * Stand-in for Baidu location's options (not served by any registry).
 */
package com.baidu.location;

public class LocationClientOption {
	private int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	/**
	 * Ignored; Baidu's option picks the coordinate type of the fixes.
	 */
	public void setCoorType(String coorType) {
	}

	/** Under 1000 ms the client reports one fix; from 1000 ms on, one fix every scanSpan ms. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}
}
