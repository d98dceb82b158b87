/*
 * Wraps hashing, version lookup, JSON conversion and image loading for the SDK, turning checked
 * failures into null or empty results.
 */
package com.pellavio.qucklypaysdk.view.component.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixrono.app.utils.CoderUtil;
import com.ixrono.app.utils.ImageLoaderUtil;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class DataUtils {

    public static String MD5(String str) {
        try {
            return CoderUtil.md5(str);
        } catch (NoSuchAlgorithmException e) {
            // Returns null when the MD5 algorithm is unavailable.
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package lookup fails.
            return "";
        }
    }

    /**
     * JSON 对象转 Map，空串或不是 JSON 对象时为 null
     */
    public static Map<String, Object> jsonToMap(String json) {
        try {
            // The TypeToken makes Gson build a Map with String keys. Gson reads JSON numbers into
            // such a map as Double, so 3 comes back as 3.0.
            return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String mapToJson(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    /**
     * 加载网络图片到 imageView
     */
    public void setImageViewBitMap(ImageView imageView, String url) {
        ImageLoaderUtil.INSTANCE.loadImageView(imageView, url);
    }
}
