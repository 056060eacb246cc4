/*
 * Downloads one URL into a local file on a worker thread and appends each chunk it reads to the
 * end of the file. The owning FileDownloader is asked on each pass whether progress mode is on. In
 * that mode the task sends a byte Range from fileStart to fileEnd and advances fileStart as bytes
 * are saved, so a repeat request resumes where the last one stopped. Without progress mode it
 * reads the whole response once. The stop flag is the single control: it ends the request loop and
 * the read loop, and stop() can set it from outside. After each saved chunk the downloader's
 * writeTempFile is called.
 */
package com.brameria.fitness.my.alipay;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 文件下载任务
 */
final class FileFetch implements Runnable {

	/**
	 * 文件起始位置和末尾位置
	 */
	private long fileStart;
	/**
	 * Upper bound of the range. It matters only in progress mode: run refuses to start unless it
	 * is positive and above fileStart, and reading ends once fileStart reaches it.
	 */
	private long fileEnd;

	/**
	 * 文件下载的URL
	 */
	private String fileUrl;

	/**
	 * 保存路径
	 */
	private String savePath;

	/**
	 * 停止下载标识
	 */
	private boolean stop = false;

	/**
	 * 多线程文件下载管理
	 */
	private FileDownloader downloader;

	/**
	 * @param fileUrl
	 *            需要下载的文件完整路径
	 * @param savePath
	 *            保存文件路径
	 * @param downloader
	 *            多线程文件下载管理
	 */
	public FileFetch(String fileUrl, String savePath, FileDownloader downloader) {
		// Both range fields start at zero. In progress mode they must be set through the setters
		// before run, or run returns at once.
		this.fileUrl = fileUrl;
		this.savePath = savePath;
		this.downloader = downloader;
	}

	@Override
	public void run() {
		// In progress mode an empty or unset range ends the task before the output file is opened.
		// For example, fileStart 2048 and fileEnd 2048 means nothing is left to fetch.
		if (downloader.showProgress() && !(fileEnd > 0 && fileStart < fileEnd)) {
			stop = true;
			return;
		}

		// 获取文件写入对象
		FileAccess fileAccess = new FileAccess();

		// 继续下载操作
		while (!stop) {
			// These are reset on every pass, so a repeated request never sees the stream or status
			// code of the previous attempt.
			HttpGet httpGet = null;
			InputStream is = null;
			int statusCode = 0;
			// 开始下载操作
			try {
				// 设置下载地址
				httpGet = new HttpGet(fileUrl);
				// Each attempt builds a new client and a new request. A retry therefore starts a
				// fresh connection.
				HttpClient httpClient = new DefaultHttpClient();
				// 是否实时显示下载进度
				if (downloader.showProgress()) {
					// 设置下载范围
					String prop = "bytes=" + fileStart + "-" + fileEnd;
					// With fileStart 1024 and fileEnd 4096 the header reads bytes=1024-4096. After
					// a partial read, the next pass sends the advanced fileStart.
					httpGet.addHeader("Range", prop);

				}

				// 获取响应返回码
				HttpResponse response = httpClient.execute(httpGet);
				statusCode = response.getStatusLine().getStatusCode();
				// Only these 2xx codes (200 to 207) open the body stream. Any other status sets
				// stop, and the loop below leaves without retrying.
				switch (statusCode) {
				case HttpStatus.SC_OK:
				case HttpStatus.SC_CREATED:
				case HttpStatus.SC_ACCEPTED:
				case HttpStatus.SC_NON_AUTHORITATIVE_INFORMATION:
				case HttpStatus.SC_NO_CONTENT:
				case HttpStatus.SC_RESET_CONTENT:
				case HttpStatus.SC_PARTIAL_CONTENT:
				case HttpStatus.SC_MULTI_STATUS:
					is = response.getEntity().getContent();
					break;
				default:
					stop = true;
					break;
				}

				// Reached only for a rejected status. At that point is is still null, so the loop
				// simply exits.
				if (stop) {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
						}
					}
					break;
				}
			} catch (SocketTimeoutException e) {

				// 0长度文件+无网络情况
				if (statusCode == 0) {
					// A timeout before any status line was read ends the task. If the status was
					// already read, stop stays false and the request is sent again.
					stop = true;
				}
				continue;
			} catch (IOException e) {
				e.printStackTrace();
				// Other I/O errors end the task.
				stop = true;
				continue;
			} catch (Exception e) {
				// Any other failure while sending the request or opening the body ends the task.
				stop = true;
				continue;
			}

			// A null stream with stop still false sends the request again on the next pass.
			if (is == null) {
				// 流为空，系统出现未明的情况，重新请求
				continue;

			} else {
				// 读取网络数据
				try {
					// Data is copied in chunks of at most 1024 bytes.
					byte[] buffer = new byte[1024];
					int offset = 0;
					boolean isSuccessful = true;

					// 循环读取网络写到输出文件，直到读完、被停止或到达结束位置
					do {
						offset = is.read(buffer, 0, buffer.length);
						if (offset != -1) {
							// fileStart counts the bytes already saved, so it also serves as the
							// resume offset for the next Range header.
							fileStart += fileAccess.write(buffer, 0, offset);
							downloader.writeTempFile();
						}

						isSuccessful = true;
						if (downloader.showProgress()) {
							// With fileEnd 2048, two full chunks raise fileStart from 0 to 2048,
							// the check fails, and reading stops even if the server has more
							// bytes.
							isSuccessful = fileStart < fileEnd ? true : false;
						}
					} while (offset > -1 && !stop && isSuccessful);

					// 下载结束
					stop = true;

				} catch (SocketTimeoutException e) {
					// 读取超时，重新请求
					if (!downloader.showProgress()) {
						// Without a Range header, a repeat request would fetch the body from its
						// first byte again while the file is opened for append. A timeout in this
						// mode therefore ends the task instead of retrying.
						stop = true;
					}
				} catch (IOException e) {
					// Any other read error ends the task. In progress mode a read timeout leaves stop
					// false, so the outer loop requests again from fileStart.
					stop = true;
				} catch (Exception e) {
					stop = true;

				} finally {
					// The stream is closed on every exit from reading, whether the task finishes,
					// times out or fails.
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
						}
					}

				}

			}
		}

		// The output file is closed once, after the loop has ended by any path.
		fileAccess.close();
	}

	public final long getFileStart() {
		return fileStart;
	}

	public final void setFileStart(long fileStart) {
		this.fileStart = fileStart;
	}

	public final long getFileEnd() {
		return fileEnd;
	}

	public final void setFileEnd(long fileEnd) {
		this.fileEnd = fileEnd;
	}

	/**
	 * After run returns this is always true, because every exit path sets stop before leaving.
	 */
	public final boolean isStop() {
		return stop;
	}

	/**
	 * The read loop checks this flag after each chunk and the request loop before each attempt. If
	 * it is set before run, the task opens and closes the file without downloading.
	 */
	public final void stop() {
		this.stop = true;
	}

	/**
	 * 文件下载输出类
	 */
	final class FileAccess {

		/**
		 * Opened once per run and shared by every attempt, so resumed data goes to the same
		 * stream.
		 */
		private FileOutputStream outStream;

		public FileAccess() {

			try {
				// Append mode keeps bytes already in the file, which lets a resumed range continue
				// after them.
				outStream = new FileOutputStream(savePath, true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 文件写入操作
		 * 
		 * @return 写入的字节数
		 */
		public synchronized int write(byte b[], int start, int len)
				throws IOException {
			outStream.write(b, start, len);
			// Returns the requested length as given, because write either stores all of it or
			// throws.
			return len;
		}

		/**
		 * 关闭
		 */
		public void close() {
			try {
				// Close failures are ignored, so ending the task never throws from here.
				outStream.close();
			} catch (Exception e) {
			}
		}

	}

}
