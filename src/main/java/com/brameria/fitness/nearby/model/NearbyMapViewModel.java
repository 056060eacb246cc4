/*
 * Holds map data for one place: its coordinates, display name, type label and address, built from
 * a center before being sent to the map as JSON.
 */
package com.brameria.fitness.nearby.model;

public class NearbyMapViewModel {
	// 经度
	public double mLon;
	// 纬度
	public double mLat;
	// 标题
	public String name;
	public String comtype;
	public String address;

	public NearbyMapViewModel() {
	}

	public NearbyMapViewModel(double mLon, double mLat, String name, String comtype, String address) {
		this.mLon = mLon;
		this.mLat = mLat;
		this.name = name;
		this.comtype = comtype;
		this.address = address;
	}

	/**
	 * This constructor leaves name and comtype null.
	 */
	public NearbyMapViewModel(double mLon, double mLat, String address) {
		this.mLon = mLon;
		this.mLat = mLat;
		this.address = address;
	}
}
