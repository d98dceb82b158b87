/*
 * Loads gallery thumbnails on a two-thread pool and sets them on image views from the main thread.
 * Each request shows the placeholder at once. A worker then waits while work is paused, fetches
 * the MediaStore mini thumbnail and posts it back. The view's tag decides whether the result still
 * belongs on that view. setPauseWork gates workers through a shared lock, and setExitTasksEarly
 * shuts the pool down.
 */
package com.ixrono.app.utils.uploadpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图的后台加载；滚动时可暂停，页面关闭时可提前结束
 */
public class ImageWorker {

    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private Bitmap loadBitmap;
    private boolean pauseWork;
    private volatile boolean exitTasksEarly;

    public ImageWorker(Context context) {
        // Keeps the application context so that queued tasks hold no reference to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 加载中显示的图片
     */
    public void setLoadBitmap(Bitmap bitmap) {
        loadBitmap = bitmap;
    }

    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            // Only resuming wakes the waiting workers; pausing just makes later tasks wait.
            if (!pause) pauseLock.notifyAll();
        }
    }

    public void setExitTasksEarly(boolean exit) {
        exitTasksEarly = exit;
        // Wakes paused workers so they see the exit flag and return instead of waiting.
        setPauseWork(false);
        // shutdownNow interrupts running tasks, and the pool accepts no further work afterwards.
        if (exit) executor.shutdownNow();
    }

    /**
     * 在 imageView 上显示相册图片 origId 的缩略图；复用的 imageView 只显示最后一次请求的图
     */
    public void loadImage(final long origId, final ImageView imageView) {
        // The tag marks the latest request for this view, so a recycled view drops older results
        // when they arrive.
        imageView.setTag(origId);
        imageView.setImageBitmap(loadBitmap);
        if (exitTasksEarly) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    while (pauseWork && !exitTasksEarly) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                if (exitTasksEarly) return;
                final Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), origId,
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a view is asked for id 5 and then id 9; when the bitmap for
                        // 5 arrives the tag holds 9, so that bitmap is ignored.
                        if (bitmap != null && !exitTasksEarly && Long.valueOf(origId).equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
