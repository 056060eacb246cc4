/*
 * Replacement for Baidu search's reverse geocoding result (not served by any registry).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	private String address;
	private AddressComponent addressDetail;

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
	}

	ReverseGeoCodeResult(String address, AddressComponent addressDetail) {
		this.address = address;
		this.addressDetail = addressDetail;
		error = addressDetail == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}
}
