// Stands in for the old WeChat SDK's WXAPIFactory. Whether WeChat is installed is asked of the
// PackageManager. Payment is billing, which is not here: sendReq never hands a request on and
// answers false, so a payment stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String appId) {
                registered = appId;
                return appId != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "request for app " + registered + " not sent: no WeChat payment here");
                return false;
            }
        };
    }
}
