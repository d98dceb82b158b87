// Stands in for umeng share's UMImage: an image to share, from a resource, a URL, a file or a
// bitmap. toUri() gives what a share intent can carry (local images go to the MediaStore).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UMImage {
    private final Context context;
    private final Object source;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.source = resId;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.source = bitmap;
    }

    public Uri toUri(String title) {
        if (source instanceof String)
            return Uri.parse((String) source);
        Bitmap bitmap;
        if (source instanceof Integer)
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        else if (source instanceof File)
            bitmap = BitmapFactory.decodeFile(((File) source).getPath());
        else
            bitmap = (Bitmap) source;
        if (bitmap == null)
            return null;
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        return url == null ? null : Uri.parse(url);
    }
}
