/*
 * Replacement for xUtils 2's RequestParams (not served by any registry): the text and file parts
 * of a multipart body.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, String> texts = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void addBodyParameter(String name, String value) {
		texts.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		files.put(name, file);
	}

	public Map<String, String> getTexts() {
		return texts;
	}

	public Map<String, File> getFiles() {
		return files;
	}
}
