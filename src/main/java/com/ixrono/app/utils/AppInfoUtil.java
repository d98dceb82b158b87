/*
 * Reads this app's versionCode from the package manager and returns it as text, or an empty string
 * when the package lookup fails.
 */
package com.ixrono.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * 应用版本号（versionCode），以字符串返回
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
