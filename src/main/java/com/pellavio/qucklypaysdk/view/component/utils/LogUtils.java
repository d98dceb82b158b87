/*
 * Sends debug messages to the app's logger under a fixed SDK tag.
 */
package com.pellavio.qucklypaysdk.view.component.utils;

import com.ixrono.app.utils.LogUtil;

public class LogUtils {

    public static void d(String msg) {
        LogUtil.d("qucklypaysdk", msg);
    }
}
