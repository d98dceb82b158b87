/*
 * Describes one image part for PostUploadRequest. The caller fills paramName, fileName and mMime,
 * and getValue re-encodes the bitmap on each call.
 */
package com.ixrono.app.datacenter.http;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 上传的一张图片：表单键名、文件名、类型，内容由 bitmap 编码
 */
public class FormImage {
    public String paramName;
    public String fileName;
    public String mMime;
    private Bitmap bitmap;

    public FormImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // PNG when the mime says so, JPEG otherwise
    public byte[] getValue() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; PNG ignores it.
        bitmap.compress("image/png".equals(mMime) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }
}
