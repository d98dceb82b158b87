/*
 * Receives size updates for a download job identified by id.
 */
package com.ixrono.app.download;

public abstract interface DownloadProgressListener {

	void onDownloadSize(int jobid, int size);

}
