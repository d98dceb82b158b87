/*
 * Picks an image from the gallery or camera, passes it through the system crop activity and reads
 * the result back. The host Activity starts with getByAlbum or getByCamera and forwards each
 * onActivityResult to getBitmapFromData. The first result starts cropping and yields null, and the
 * crop result yields the bitmap. Camera and crop output go to two fixed files in external storage,
 * which clearTempFile deletes.
 */
package com.ixrono.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 相册、拍照取图并裁切。请求码：801 相册，802 拍照，803 裁切结果
 */
public class ImageCutUtil {

    private static final int REQUEST_ALBUM = 801;
    private static final int REQUEST_CAMERA = 802;
    private static final int REQUEST_CROP = 803;

    /**
     * Shared by getByCamera and getBitmapFromData, so the camera writes to the same file the crop
     * step later reads.
     */
    private static File tempFile() {
        return new File(Environment.getExternalStorageDirectory(), "temp.jpg");
    }

    private static File cropFile() {
        return new File(Environment.getExternalStorageDirectory(), "temp_crop.jpg");
    }

    public static void getByAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void getByCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to tempFile instead of returning a thumbnail in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile()));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 801、802 的结果交给系统裁切（宽高 outputX x outputY，比例 aspectX:aspectY）并返回 null；
     * 803 返回裁切后的图片。取消或出错时为 null
     */
    public static Bitmap getBitmapFromData(Activity activity, int requestCode, int resultCode, Intent data,
                                           int outputX, int outputY, int aspectX, int aspectY) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri source = null;
        // An album result without data leaves source null, so nothing is cropped and null is
        // returned.
        if (requestCode == REQUEST_ALBUM && data != null) {
            source = data.getData();
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera result's intent is ignored, and the image is taken from the file set in
            // getByCamera.
            source = Uri.fromFile(tempFile());
        } else if (requestCode == REQUEST_CROP) {
            return getBitmapFromFile(activity, Uri.fromFile(cropFile()).toString());
        }
        if (source != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            // With return-data false, the crop activity writes to cropFile instead of putting the
            // bitmap in the result intent.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CROP);
        }
        return null;
    }

    /**
     * 按地址（file:// 或 content://）读取图片，读不到时为 null
     */
    public static Bitmap getBitmapFromFile(Context context, String uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 删除拍照和裁切的临时文件
     */
    public static void clearTempFile(Context context) {
        tempFile().delete();
        cropFile().delete();
    }

    /**
     * 把 ScrollView 的全部内容画成一张图
     */
    public static Bitmap getBitmapByScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap rejects a zero width or height, so a view that has not been laid out still
        // gets a 1x1 bitmap. RGB_565 uses two bytes per pixel and has no alpha.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.RGB_565);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * JPEG 压缩到 100KB 以内
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 100 and stops at 10. Once 10 is reached, the output is
        // used even if it is still over 100KB.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The decoded bitmap keeps its original pixel size; it only carries the JPEG artifacts of
        // the chosen quality.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }
}
