/*
 * Posts and cancels a single system notification that reopens the app at a named activity. Every
 * call uses NoticeID as its id, so a new notification replaces the one shown before and
 * hidenotification removes it. The NotificationManager is fetched from the first context passed in
 * and then cached in a static field.
 */
package com.ixrono.app.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixrono.app.R;

/**
 * 系统通知消息类
 * 
 */
public class NotifyManagerDownLoader {
	private static NotificationManager updateNotificationManager = null;

	// 后台消息
	public static final int NOTIFICAT_TYPE_BACKHOME = 11;

	public static final int NOTIFICAT_TYPE_COUNT = 12;



	public static int NoticeID = 0;

	private static NotificationManager getNotificationManager(Context context) {
		if (updateNotificationManager == null) {
			updateNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return updateNotificationManager;
	}

	/**
	 * 提示系统通知消息
	 * 
	 * @param targetActivity
	 */
	public static void shownotification(Context context,
			String targetActivity, int what, int kind, String result) {
		String title = context.getString(R.string.app_name);

		// The component is the package name plus '.' plus targetActivity, so ui.SplashActivity
		// resolves inside the app's package; NEW_TASK is needed to start an activity from a
		// non-Activity context.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(context.getPackageName(),
				context.getPackageName() + "." + targetActivity));
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.mipmap.app_logo);
		builder.setTicker("风火轮");
		builder.setWhen(System.currentTimeMillis());
		builder.setAutoCancel(true);
		builder.setContentTitle(title);

		builder.setContentIntent(contentIntent);

		builder.setContentText(result);

		Notification notice = builder.build();
		// Only NOTIFICAT_TYPE_BACKHOME alters the notification, adding FLAG_ONGOING_EVENT so it
		// stays in the status bar; every other value posts it as built.
		switch (what) {
		case NOTIFICAT_TYPE_BACKHOME: {
			// 常驻消息栏
			notice.flags = notice.flags | Notification.FLAG_ONGOING_EVENT;
		}
			break;
		case NOTIFICAT_TYPE_COUNT: {

		}
			break;
		default: {
			if (!TextUtils.isEmpty(result)) {
			}
		}
			break;
		}

		// 展示消息
		getNotificationManager(context).notify(NoticeID, notice);
	}

	public static void shownotification(Context context,
			String targetActivity, int what, int kind) {
		shownotification(context, targetActivity, what, kind, null);
	}

	/**
	 * getLocalClassName gives the class name relative to the package, which matches how the
	 * component name is rebuilt above.
	 */
	public static void shownotification(Activity context) {
		shownotification(context, context.getLocalClassName(),
				NOTIFICAT_TYPE_BACKHOME, 0);
	}

	public static void hidenotification(Context context) {
		getNotificationManager(context).cancel(NoticeID);
	}

}
