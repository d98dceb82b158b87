// Stands in for umeng share's ShareAction: the share goes out as an Android ACTION_SEND intent
// through the system chooser (aimed at the platform's app when one is set and installed).
// The listener hears onResult once the intent is started and onError when it can't be.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    // The chooser is the share board, so the list only names what the caller offers.
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        share();
    }

    public void share() {
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            String body = text == null ? "" : text;
            if (!TextUtils.isEmpty(targetUrl))
                body = body.isEmpty() ? targetUrl : body + "\n" + targetUrl;
            send.putExtra(Intent.EXTRA_TEXT, body);
            if (title != null)
                send.putExtra(Intent.EXTRA_SUBJECT, title);
            Uri stream = image == null ? null : image.toUri(title);
            if (stream != null) {
                send.putExtra(Intent.EXTRA_STREAM, stream);
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            send.setType(stream != null ? "image/*" : "text/plain");
            if (platform != null && UMShareAPI.get(activity).isInstall(activity, platform))
                send.setPackage(platform.packageName);
            activity.startActivity(Intent.createChooser(send, title));
        } catch (RuntimeException e) {
            if (listener != null)
                listener.onError(platform, e);
            return;
        }
        // Unlike umeng, which reports how the share ended, onResult here only means the chooser
        // opened, and onCancel is never called.
        if (listener != null)
            listener.onResult(platform);
    }
}
