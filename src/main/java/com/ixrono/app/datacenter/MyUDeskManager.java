package com.ixrono.app.datacenter;

import android.content.Context;

import com.ixrono.app.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import cn.udesk.UdeskSDKManager;

/**
 * Udesk 客服：按当前用户登记身份，未登录时以设备号作访客
 */
public class MyUDeskManager {

    // 客服组
    public static final String GROUP_ID = "1";

    /**
     * Called from GDApplication.onCreate. It builds a token and an info map and hands both to
     * UdeskSDKManager.setUserInfo, while logoutUDesk only forwards to the SDK.
     */
    public static void initUDesk(Context context) {
        Map<String, String> info = new HashMap<>();
        String token = DeviceInfo.getDeviceId(context);
        if (UserManager.isLogin()) {
            // For example uid 42 gives token "42", replacing the device ID read above.
            token = String.valueOf(UserManager.getUserID());
            info.put("nick_name", UserManager.getUserRealName());
            info.put("cellphone", UserManager.getUserMobile());
        }
        UdeskSDKManager.getInstance().setUserInfo(context, token, info);
    }

    public static void logoutUDesk() {
        UdeskSDKManager.getInstance().logoutUdesk();
    }
}
