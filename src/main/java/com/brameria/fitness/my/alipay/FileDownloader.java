/*
 * Saves the start and end offsets of each FileFetch segment to a temp file, so an interrupted
 * multi-thread download can later resume from those positions. writeTempFile is synchronized, so
 * fetch threads that save progress at the same time do not interleave their writes.
 */
package com.brameria.fitness.my.alipay;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 多线程文件下载管理：记录每个FileFetch的下载位置，断点续传时从中接着下载
 */
class FileDownloader {
	private final File tempFile;
	private final List<FileFetch> fileFetchs;
	/** 知道文件长度时按区间下载并显示进度 */
	private final boolean showProgress;

	FileDownloader(File tempFile, List<FileFetch> fileFetchs, boolean showProgress) {
		this.tempFile = tempFile;
		this.fileFetchs = fileFetchs;
		this.showProgress = showProgress;
	}

	boolean showProgress() {
		return showProgress;
	}

	/** 把每段的起止位置写到临时文件 */
	synchronized void writeTempFile() {
		try {
			// The file is rewritten from the start on every call, so it always holds one full
			// snapshot rather than appended history.
			DataOutputStream out = new DataOutputStream(new FileOutputStream(tempFile));
			try {
				// Layout: an int count, then two longs per fetch in list order. For example, 3
				// fetches take 4 + 3 × 16 = 52 bytes. An IOException is printed and is not passed
				// on to the caller.
				out.writeInt(fileFetchs.size());
				for (FileFetch fetch : fileFetchs) {
					out.writeLong(fetch.getFileStart());
					out.writeLong(fetch.getFileEnd());
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
