/*
 * Reads app_config.properties from assets into a new AppInfo. Only osName, uid and authCode are
 * copied.
 */
package com.brameria.fitness.framework.config;

import android.content.Context;

import com.brameria.fitness.framework.bean.AppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets中的应用配置 app_config.properties
 */
public class AppConfig {
	private static final String CONFIG_FILE = "app_config.properties";

	public static AppInfo getAppConfigInfo(Context context) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Fields not set here stay null. Keys missing from the file also give null.
		AppInfo appInfo = new AppInfo();
		appInfo.osName = properties.getProperty("osName");
		appInfo.uid = properties.getProperty("uid");
		appInfo.authCode = properties.getProperty("authCode");
		return appInfo;
	}

}
