/*
 * Stand-in for ShareSDK's per-platform account store (not served by any registry).
 */
package cn.sharesdk.framework;

public class PlatformDb {
	private String userId;
	private String userName;

	void setUser(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
}
