/*
 * Device and environment helpers: dial screens for hotlines, the build flavor, a persisted device
 * id, connectivity type and screen width. Hotline numbers come from GDApplication.configBean when
 * it is loaded and otherwise fall back to a constant. The device id is created once and then read
 * back through SharedPreferenceUtil.
 */
package com.ixrono.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ixrono.app.BuildConfig;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.GDApplication;

import java.util.UUID;

public class DeviceInfo {

    /**
     * 打开拨号界面
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Required when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 拨客服热线：0 app，1 车险，2 寿险；未取到配置时用 Constants.SERVER_CAR_PHONE
     */
    public static void call(Context context, int index) {
        String phone = null;
        // Without a loaded config the index is ignored and the fallback number is dialled.
        if (GDApplication.configBean != null && GDApplication.configBean.hotline != null) {
            String[] phones = {GDApplication.configBean.hotline.app, GDApplication.configBean.hotline.car,
                    GDApplication.configBean.hotline.product};
            // With the config loaded, index must be 0, 1 or 2, or the array lookup throws.
            phone = phones[index];
        }
        // StringUtil.isNull also treats blank or literal "null" entries as missing, so those dial
        // the fallback too.
        call(context, StringUtil.isNull(phone) ? Constants.SERVER_CAR_PHONE : phone);
    }

    /**
     * 车险客服
     */
    public static void call(Context context) {
        call(context, 1);
    }

    public static void callAPP(Context context) {
        call(context, 0);
    }

    /**
     * 渠道，即打包的 flavor
     */
    public static String getChannel(Context context) {
        return BuildConfig.FLAVOR;
    }

    /**
     * 设备标识：首次生成 UUID 存在 "did" 下，之后沿用
     */
    public static String getDeviceId(Context context) {
        String did = SharedPreferenceUtil.getString(context, Constants.PreferenceFiled.DID);
        // An absent key reads as "", so the first call generates and stores the id and later calls
        // return the same one.
        if (StringUtil.isNull(did)) {
            did = UUID.randomUUID().toString();
            SharedPreferenceUtil.setString(context, Constants.PreferenceFiled.DID, did);
        }
        return did;
    }

    public static String platform(Context context) {
        return "android";
    }

    /**
     * 网络状态：0 无网络，1 WIFI，2 移动网络等其他
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than WiFi, including mobile or Ethernet, reports 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
