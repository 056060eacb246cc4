/*
 * Keeps the last longitude and latitude as strings, plus a push-notification flag, in a private
 * preferences file. Access goes through a singleton created on first use.
 */
package com.brameria.fitness.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.fitness.framework.application.SoftApplication;

public class SharedPrefHelper {
	private static final String SP_FILE_NAME = "APPLICATION_SP";
	private static final String LONGITUDE = "LONGITUDE";
	private static final String LATITUDE = "LATITUDE";

	private static SharedPreferences sharedPreferences;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 * SoftApplication.softApplication must be set before the first call, because the constructor
	 * opens the preferences through it.
	 */
	public static synchronized SharedPrefHelper getInstance() {
		if (sharedPrefHelper == null)
			sharedPrefHelper = new SharedPrefHelper();

		return sharedPrefHelper;
	}

	private static SharedPrefHelper sharedPrefHelper = null;

	private SharedPrefHelper() {
		sharedPreferences = SoftApplication.softApplication
				.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
	}

	public void setLongitude(String longitude) {
		// commit writes synchronously on the calling thread before returning.
		sharedPreferences.edit().putString(LONGITUDE, longitude).commit();
	}

	public String getLongitude() {
		// Returns an empty string when no longitude has been stored yet.
		return sharedPreferences.getString(LONGITUDE, "");
	}

	public void setLatitude(String latitude) {
		sharedPreferences.edit().putString(LATITUDE, latitude).commit();
	}

	public String getLatitude() {
		return sharedPreferences.getString(LATITUDE, "");
	}
	
	public void setPushNotify(boolean isMsgPushChecked) {
		sharedPreferences.edit().putBoolean("isPushChecked", isMsgPushChecked).commit();
	}
	public boolean isPushNotify() {
		// Defaults to true, so push counts as enabled until false is stored.
		return sharedPreferences.getBoolean("isPushChecked", true);
	}
	

}
