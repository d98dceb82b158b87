// Stands in for umeng share's UMShareAPI. Whether a platform is installed is asked of the
// PackageManager. Third-party sign-in is a remote service that is not here: it never signs in
// and answers onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Never true, unlike umeng once a platform has authorized, so callers always reach
     * doOauthVerify and its onError.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        doOauthVerify(activity, platform, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new UnsupportedOperationException("sign-in service not available"));
    }

    // Shares are plain intents whose results come back to nobody here.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
