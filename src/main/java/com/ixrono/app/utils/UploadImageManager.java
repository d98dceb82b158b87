/*
 * Wraps the Qiniu Android SDK. getUploadManager builds an UploadManager for a storage-zone code,
 * and the two upload overloads send either a JPEG-compressed bitmap or a local file path under a
 * given key and token. Both report through HttpResultCallback: onSuccess receives the stored key
 * from the service's reply, while onFailure(-1, message) covers rejected uploads and replies
 * without key or hash. The bitmap overload also sends progress through onFailure with code 10000,
 * so callers must treat that code as a progress report.
 */
package com.ixrono.app.utils;

import android.graphics.Bitmap;
import android.os.Build;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ixrono.app.datacenter.http.HttpResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageManager {
    private static final String zone0 = "z0";
    private static final String zone1 = "z1";
    private static final String zone2 = "z2";
    private static final String zone3 = "na0";

    public static UploadManager getUploadManager(String zone) {
        // The SDK reads these timeouts in seconds: 10 to connect and 60 to wait for a response.
        Configuration.Builder config = new Configuration.Builder()
                .connectTimeout(10)
                .responseTimeout(60);
        // A null zone throws NullPointerException here. Unknown codes, and "z0" itself, fall
        // through to zone0.
        if (zone.equals(zone1)) {
            config.zone(FixedZone.zone1);
        } else if (zone.equals(zone2)) {
            config.zone(FixedZone.zone2);
        } else if (zone.equals(zone3)) {
            config.zone(FixedZone.zoneNa0);
        } else {
            config.zone(FixedZone.zone0);
        }
        // Nothing is cached, so every call creates a fresh manager.
        UploadManager uploadManager = new UploadManager(config.build());
        return uploadManager;
    }

    public static void upload(final UploadManager uploadManager, Bitmap data, String key, String token, final HttpResultCallback callback) {
        // The raw in-memory size is only logged. The bytes actually sent are the smaller JPEG from
        // getBitmapByte.
        final long uploadImgSize = getBitmapsize(data);
        LogUtil.e("uploadImgSize == ", String.valueOf(uploadImgSize));
        // The bitmap is compressed on the calling thread before the SDK takes over.
        uploadManager.put(getBitmapByte(data), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            String fileKey, fileHash;
                            try {
                                // Both "key" and "hash" must be present. A missing field throws
                                // JSONException and ends in the parse-error failure.
                                fileKey = response.getString("key");
                                fileHash = response.getString("hash");

                                LogUtil.e("uploadImg", "fileKey == " + fileKey);
                                LogUtil.e("uploadImg", "fileHash == " + fileHash);
                                callback.onSuccess(fileKey);

                            } catch (JSONException e) {
                                if (response != null) LogUtil.e("uploadImg", response.toString());
                                callback.onFailure(-1, "上传回复解析错误");
                            }
                        } else {
                            LogUtil.e("uploadImg", info.toString());
                            if (response != null) LogUtil.e("uploadImg", response.toString());
                            callback.onFailure(-1, "上传文件失败！");
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {

                            @Override
                            public void progress(String key, double percent) {
                                LogUtil.e("qiniuProgress", key + ": " + percent);
                                // The SDK gives percent from 0.0 to 1.0, and the int cast
                                // truncates. For example, 0.375 becomes 37 and is sent as the
                                // message "37".
                                callback.onFailure(10000, String.valueOf((int) (percent * 100)));
                            }
                        }, null)
        );

    }

    private static long getBitmapsize(Bitmap bitmap) {

        // getByteCount exists from API 12. Older devices use rowBytes times height, so a 100x100
        // ARGB_8888 bitmap gives 400*100 = 40000 either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();

    }

    /**
     * 七牛图片或附件上传
     */
    public static void upload(UploadManager uploadManager, String data, String key, String token, final HttpResultCallback callback) {
        // This put overload treats data as a file path. With no options, no progress is reported,
        // so onFailure only ever carries -1.
        uploadManager.put(data, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            String fileKey, fileHash;
                            try {
                                fileKey = response.getString("key");
                                fileHash = response.getString("hash");

                                LogUtil.e("uploadImg", "fileKey == " + fileKey);
                                LogUtil.e("uploadImg", "fileHash == " + fileHash);
                                callback.onSuccess(fileKey);
                            } catch (JSONException e) {
                                if (response != null) LogUtil.e("uploadImg", response.toString());
                                callback.onFailure(-1, "上传回复解析错误");
                            }
                        } else {
                            LogUtil.e("uploadImg", info.toString());
                            if (response != null) LogUtil.e("uploadImg", response.toString());
                            callback.onFailure(-1, "上传文件失败！");
                        }
                    }
                }, null);
    }

    public static byte[] getBitmapByte(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 40 keeps uploads small and drops any alpha channel.
        image.compress(Bitmap.CompressFormat.JPEG, 40, out);
        try {
            // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray still
            // returns the full data afterwards.
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
}
