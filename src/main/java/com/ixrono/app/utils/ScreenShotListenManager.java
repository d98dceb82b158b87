/*
 * startListen records the start time and registers observers on the internal and external image
 * tables, with callbacks on the main thread. On each change the newest row of that table is read.
 * Its path goes to the listener if it was taken after listening began, differs from the last
 * reported path and contains a screenshot keyword. stopListen unregisters both observers.
 */
package com.ixrono.app.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听截屏：观察媒体库图片，新增的图片路径含截屏关键字且在开始监听之后拍摄时回调
 */
public class ScreenShotListenManager {

    /**
     * All keywords are lowercase because the path is lowercased before matching.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};

    private final Context context;
    private OnScreenShotListener listener;
    /**
     * Wall-clock milliseconds, compared with DATE_TAKEN, which is also in milliseconds since the
     * epoch.
     */
    private long startTime;
    /**
     * Remembers the last reported image, so a screenshot that triggers several change events, or
     * both observers, is reported only once.
     */
    private String lastPath;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        startTime = System.currentTimeMillis();
        // A main-looper handler makes onChange, the media query and the listener call all run on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call creates and registers a new pair of observers and replaces the stored
        // references, which are the ones stopListen unregisters.
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    // 取最新一张图片判断是否为截屏
    private void handleChange(Uri uri) {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending puts the most recently added image first, and only
            // that row is checked.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_TAKEN}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) return;
            String path = cursor.getString(0);
            long dateTaken = cursor.getLong(1);
            // Images taken before listening started are ignored, so older files that change during
            // the session are not reported.
            if (path == null || dateTaken < startTime || path.equals(lastPath)) return;
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    lastPath = path;
                    if (listener != null) listener.onShot(path);
                    return;
                }
            }
        } catch (Exception e) {
            // Query failures are only logged, so the listener is not called for that change.
            LogUtil.e("ScreenShotListenManager", String.valueOf(e));
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * An inner class so it can call the manager's handleChange. It queries its own table URI and
     * ignores any URI the system passes to onChange.
     */
    private class MediaObserver extends ContentObserver {
        private final Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(uri);
        }
    }
}
