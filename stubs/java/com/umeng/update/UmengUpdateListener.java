/*
 * Stand-in for Umeng update's listener (not served by any registry): 0 update, 1 latest, 2 no
 * wifi, 3 timeout.
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int statusCode, UpdateResponse updateInfo);
}
