/*
 * Receives a ready-made status string describing download progress.
 */
package com.ixrono.app.download;

public abstract interface DownloadSizeCallback {

	void backSizeStr(String str);

}
