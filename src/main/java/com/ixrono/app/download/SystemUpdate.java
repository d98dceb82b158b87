/*
 * Downloads an app package through the shared job queue and turns its progress into status text
 * for a DownloadSizeCallback, notifications and, when done, a launch of the package installer.
 * addAPK registers this object as the manager's only progress listener and queues the URL with one
 * thread into getAppPath. onDownloadSize always reads the job at the head of the queue, not the
 * one named by its jobid argument, and a size of -1 marks the final update, after which the job
 * with that id is dropped. The static item keeps that head job so notification can build its file
 * path.
 */
package com.ixrono.app.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixrono.app.R;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.utils.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class SystemUpdate implements DownloadProgressListener {

	private Context ctx;

	/**
	 * Id from AddJob; it is -2 when the URL was already queued, and then removeLoadJob matches no
	 * job.
	 */
	private int jobid;

	public static final String TAG = "SystemUpdate";

	public static final String targetActivity = "ui.SplashActivity";

	public static final int DOWN_FILE_THREAD_NUM = 1;

	public static FileDownloader item;

	DownloadSizeCallback callback;
	public static boolean isUpdate = false;

	public SystemUpdate(Context ctx) {
		this.ctx = ctx;

	}

	public void addAPK(String url, String name, boolean visible,
			DownloadSizeCallback callback) {
		this.callback = callback;
		// Replaces any listener registered earlier, since the manager holds only one.
		DownloadJobManager.getInstance().OnReceive(this);
		jobid = DownloadJobManager.getInstance().AddJob(ctx, "1", url,
				FileManager.getAppPath(), name, DOWN_FILE_THREAD_NUM, visible);
	}

	public void removeLoadJob() {
		DownloadJobManager.getInstance().RemoveJob(jobid);
	}

	@Override
	public void onDownloadSize(int jobid, int size) {
		String result = null;
		String resultMain = null;
		// Guards the get(0) below, which would throw on an empty queue.
		if (DownloadJobManager.getInstance().getJobList().size() == 0) {
			return;
		}
		item = (FileDownloader) DownloadJobManager.getInstance().getJobList()
				.get(0);
		if (item == null) {
			return;
		}
		// On the final FINEISHED update a 'done' notification is posted; for a visible job it is
		// replaced by an install notification, and the installer is opened on saveDir + "/" +
		// filename either way.
		if ((item.getDownloadState() == DownloadState.FINEISHED) && (size == -1)) {
			result = "下载完成";
			resultMain = "下载完成";
			NotifyManagerDownLoader.shownotification(ctx, targetActivity, 0, 0,
					result);
			if (item.isDoloadStateVisible()) {
				NotifyManagerDownLoader.hidenotification(ctx);
				notification("准备安装", "下载完成,准备安装新版本", MainActivity.class);
			}

			// 跳转到新版本的安装界面
			Intent i = new Intent(Intent.ACTION_VIEW);
			File apkFile = new File(item.getFileSaveDir().getPath()
					+ "/"
					+ item.getFilename());
			i.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(i);
		} else if (item.getDownloadState() == DownloadState.ERRO) {
			if (item.isDoloadStateVisible()) {
				result = "地址无效或服务器无响应";
				resultMain = "地址无效或服务器无响应";
				NotifyManagerDownLoader.shownotification(ctx, targetActivity, 0,
						0, result);
			}
		} else if (item.getDownloadState() == DownloadState.CONNING) {
			result = "连接中...";
			resultMain = "连接中...";

		} else if (item.getDownloadState() == DownloadState.SETTING) {
			result = "初始化文件...";
			resultMain = "初始化文件...";
		} else if (item.getDownloadState() == DownloadState.SETERRO) {
			result = "初始化文件失败,请检查sd卡剩余空间.";
			resultMain = "初始化文件失败,请检查sd卡剩余空间.";
		} else if (item.getDownloadState() == DownloadState.DOWDING) {
			isUpdate = true;
			// Example: 3,145,728 of 10,485,760 bytes gives resultx 0.3, i = 30 and resultMain
			// '3.00M / 10.00M'.
			float resultx = (float) item.getDownloadSize()
					/ item.getFileSize();
			int i = (int) (resultx * 100f);
			result = "已下载：" + i + "%";
			float fileSize = (float) item.getFileSize() / 1024F / 1024f;
			float downloadSize = (float) item.getDownloadSize() / 1024f
					/ 1024f;
			DecimalFormat df = new DecimalFormat("##0.00");
			resultMain = df.format(downloadSize) + "M / "
					+ df.format(fileSize) + "M";
		} else if (item.getDownloadState() == DownloadState.PASUE) {
			float resultx = (float) item.getDownloadSize()
					/ item.getFileSize();
			int i = (int) (resultx * 100f);
			// Code 1 is a user pause; any other code, such as 2 after a priority change, is shown
			// as waiting.
			if (item.isPause == 1) {
				result = "任务暂停   已下载：" + i + "%";
				resultMain = "任务暂停";
			} else {
				result = "任务等待   已下载：" + i + "%";
				resultMain = "任务等待";
			}
		}

		// For states not handled above, such as WAIT, resultMain is still null and the callback
		// receives null.
		callback.backSizeStr(resultMain);
		// A size of -1 is the last update for a job, so the job with this jobid is removed from
		// the queue by index.
		if (size == -1) {
			List<FileDownloader> filedownloaderItem = DownloadJobManager
					.getInstance().getJobList();
			for (int i = 0; i < filedownloaderItem.size(); i++) {
				if (filedownloaderItem.get(i).getJobId() == jobid) {
					filedownloaderItem.remove(i);
					break;
				}
			}
		}

		// Every non-empty status except the finished message refreshes the notification for a
		// visible job; the finished message was already posted above.
		if (!TextUtils.isEmpty(result) && !"下载完成".equals(result)) {
			isUpdate = false;
			if (item.isDoloadStateVisible()) {
				NotifyManagerDownLoader.shownotification(ctx, targetActivity, 0,
						0, result);
			}
		}
		LogUtil.i(TAG, "SystemUpdateresult：" + result);
	}

	/**
	 * 提醒安装新版本
	 * 
	 * @param title
	 * @param info
	 */
	public static void notification(String title, String info,
			Class<?> cls) {
		// Reads the static item, so onDownloadSize must have set it first; tapping the
		// notification opens the installer on item's file.
		Context context = GDApplication.getContext();
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent i = new Intent(Intent.ACTION_VIEW);
		File apkFile = new File(item.getFileSaveDir().getPath()
				+ "/"
				+ item.getFilename());
		i.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, i, 0);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.mipmap.app_logo);
		builder.setTicker("风火轮");
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(title);
		builder.setContentText(info);

		builder.setContentIntent(resultPendingIntent);
		builder.setAutoCancel(true); // 自动删除，用户点击后

		Notification notice = builder.build();

		// R.string.app_name serves as the id, so this notification does not replace the one
		// NotifyManagerDownLoader posts under NoticeID, which is 0 unless changed.
		mNotificationManager.notify(R.string.app_name, notice);
	}

}
