/*
 * Called by OnekeyShare before sending, to change the chosen platform's parameters in place.
 */
package com.brameria.fitness.onkeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 分享前按平台修改分享内容
 */
public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
