/*
 * Sends runtime permission outcomes to no-argument activity methods that are tagged with a
 * matching request code. When everything is already granted, needPermission calls the success
 * method directly; otherwise it asks the system. The activity must forward its
 * onRequestPermissionsResult here so the outcome reaches the success or fail method. Matching
 * methods are found by reflection over the activity class and its superclasses.
 */
package com.ixrono.app.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 运行时权限：结果交给 activity 中 requestCode 相同的 @PermissionSuccess 或 @PermissionFail 方法
 */
public class PermissionUtil {

    /**
     * 已全部授予时直接调用成功方法，否则向系统申请
     */
    public static void needPermission(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            // A single missing permission is enough to request the whole array again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        invoke(activity, PermissionSuccess.class, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as delivered when the request is cancelled, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activity, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        // Walks from the concrete class up through its superclasses. The first method whose code
        // matches is invoked with no arguments. If no method matches, nothing happens.
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation a = method.getAnnotation(type);
                if (a == null) continue;
                int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode() : ((PermissionFail) a).requestCode();
                if (code == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(activity);
                    } catch (Exception e) {
                        // Reflection errors, and exceptions thrown by the tagged method, are
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }
}
