/*
 * Downloads one URL to a file over a single HttpURLConnection, appending to a partial file when
 * resumed with a Range request. It reports each state change to the listener held by
 * DownloadJobManager. download() runs on a worker thread while report() posts to the main thread.
 * The pause flag, set from outside through setPause, is checked after every chunk, so a paused job
 * keeps its byte count and can continue by calling download() again.
 */
package com.ixrono.app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixrono.app.datacenter.http.VolleyRequest;
import com.ixrono.app.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/**
 * 单个下载任务，由 DownloadJobManager 的线程调用 download()。
 * 进度在主线程交给 DownloadJobManager 的监听：size 为已下载字节数，-1 表示任务结束（完成或出错）。
 */
public class FileDownloader {

	private static final String TAG = "FileDownloader";

	/**
	 * 0 运行，1 暂停，2 等待，3 删除；非 0 时正在进行的下载停在 PASUE
	 */
	public int isPause;

	private String downloadUrl;
	private File fileSaveDir;
	private String filename;
	private File saveFile;
	private boolean visible;
	private int jobId;
	private int fileSize;
	private int downloadSize;
	private DownloadState downloadState = DownloadState.WAIT;
	private Handler handler = new Handler(Looper.getMainLooper());

	// Single connection: threadNum is taken but one thread does the whole download.
	public FileDownloader(Context ctx, String id, String downloadUrl, File fileSaveDir,
			String filename, int threadNum, int isPause, boolean visible) {
		this.downloadUrl = downloadUrl;
		this.fileSaveDir = fileSaveDir;
		this.filename = filename;
		this.isPause = isPause;
		this.visible = visible;
	}

	/**
	 * 下载，暂停后再调用时从已下载处续传（服务器不支持 Range 时重新下载）
	 */
	public void download() {
		HttpURLConnection conn = null;
		try {
			report(DownloadState.CONNING, downloadSize);
			conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(VolleyRequest.TIME_OUT);
			conn.setReadTimeout(VolleyRequest.TIME_OUT);
			// Asks for a range only when bytes are already on disk from an earlier pass; for
			// example, after 4096 bytes the request asks for bytes=4096-.
			if (downloadSize > 0) {
				conn.setRequestProperty("Range", "bytes=" + downloadSize + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("http " + code);
			}
			// A plain 200 means the server sent the whole file, so the count restarts at 0. The
			// FileOutputStream below then truncates the file instead of appending.
			if (code == HttpURLConnection.HTTP_OK) {
				downloadSize = 0;
			}
			// The total is the bytes already held plus what this response will send; for example
			// 4096 + 6000 = 10096 on a 206 resume.
			fileSize = downloadSize + conn.getContentLength();

			OutputStream out;
			try {
				report(DownloadState.SETTING, downloadSize);
				if (TextUtils.isEmpty(filename)) {
					// Without a given name, the URL's last path segment is used; for example, a
					// path ending /app.apk gives app.apk.
					filename = Uri.parse(downloadUrl).getLastPathSegment();
				}
				fileSaveDir.mkdirs();
				saveFile = new File(fileSaveDir, filename);
				// Opens in append mode only when resuming, so a fresh or restarted download
				// overwrites any old file.
				out = new FileOutputStream(saveFile, downloadSize > 0);
			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
				report(DownloadState.SETERRO, -1);
				return;
			}

			InputStream in = conn.getInputStream();
			report(DownloadState.DOWDING, downloadSize);
			byte[] buffer = new byte[8192];
			long lastReport = System.currentTimeMillis();
			int len;
			try {
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					downloadSize += len;
					// Checked after the chunk is written and counted, so the saved size matches
					// the file and the next download() resumes exactly there. The inner finally
					// closes both streams.
					if (isPause != 0) {
						report(DownloadState.PASUE, downloadSize);
						return;
					}
					// Limits progress reports to roughly one per 300 ms, apart from the state
					// changes.
					if (System.currentTimeMillis() - lastReport > 300) {
						lastReport = System.currentTimeMillis();
						report(DownloadState.DOWDING, downloadSize);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			report(DownloadState.FINEISHED, -1);
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
			report(DownloadState.ERRO, -1);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The listener updates the UI, so it runs on the main thread; the final report is waited for,
	 * because the listener removes the finished job from the manager's list.
	 */
	private void report(DownloadState state, final int size) {
		downloadState = state;
		final DownloadProgressListener listener = DownloadJobManager.getInstance().getListener();
		// With no listener registered, the state is still updated but nothing is posted or
		// awaited.
		if (listener == null) {
			return;
		}
		final CountDownLatch done = new CountDownLatch(1);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDownloadSize(jobId, size);
				done.countDown();
			}
		});
		// Progress reports do not wait; each one is queued on the main thread in order.
		if (size == -1) {
			try {
				done.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void setPause(int isPause) {
		this.isPause = isPause;
	}

	public DownloadState getDownloadState() {
		return downloadState;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public File getFileSaveDir() {
		return fileSaveDir;
	}

	public String getFilename() {
		return filename;
	}

	public File getSaveFile() {
		return saveFile;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public boolean isDoloadStateVisible() {
		return visible;
	}
}
