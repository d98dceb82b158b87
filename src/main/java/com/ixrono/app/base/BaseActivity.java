/*
 * Shared base for the app's activities. onCreate sets up the progress dialog and the screenshot
 * watcher, and registers with EventBus. Subclasses then set their layout and call init, which
 * binds views with ButterKnife, keeps the activity that the dialog and share code use, and adds it
 * to ActivityManager. Screenshots are watched only between onResume and onPause; a detected shot
 * opens a dialog offering feedback, customer chat or sharing to the WEIXIN or QQ platform.
 * NotifyDialogBean events appear on the main thread in one reused notification dialog that closes
 * itself after five seconds. onDestroy undoes these registrations and drops pending screenshot
 * callbacks.
 */
package com.ixrono.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.udesk.UdeskSDKManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MyUDeskManager;
import com.ixrono.app.datacenter.bean.eventbus.NotifyDialogBean;
import com.ixrono.app.tab.zone.UserFeedBackActivity;
import com.ixrono.app.ui.wight.EmptyView;
import com.ixrono.app.ui.wight.NotifyDialog;
import com.ixrono.app.ui.wight.ProgressDialog;
import com.ixrono.app.ui.wight.ShareBoardDialog;
import com.ixrono.app.ui.wight.ShotImgDialog;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.ScreenShotListenManager;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created in onCreate, then started in onResume and stopped in onPause.
     */
    ScreenShotListenManager screenShotListenManager;
    /**
     * Set only by init. hideTopBar, both dialogs, sharing and the ActivityManager removal all read
     * it, so they need init to have run.
     */
    private Activity activity;
    private ProgressDialog progress;
    private ShotImgDialog shotImgDialog;
    private ShareBoardDialog shareDialog;
    /**
     * Path of the newest screenshot. The share board listener reads it because that listener is
     * built once and cannot hold the path of later shots itself.
     */
    private String shotImagePath;
    /**
     * Posts the 8000 ms and 5000 ms auto-dismissals of the screenshot and notification dialogs.
     */
    public Handler handler = new Handler();
    /**
     * Public request and result codes available to subclasses.
     */
    public static final int REQUEST_CODE_LOGIN = 101;
    public static final int RESULT_CODE_LOGIN_OK = 1001;
    public static final int REQUEST_CODE_ADDMARK = 102;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        // Registration lets changeFragment receive NotifyDialogBean posts; unregister in onDestroy
        // balances it.
        EventBus.getDefault().register(this);
        // This call comes before any subclass calls setContentView, which requestWindowFeature
        // requires. Subclasses must therefore set their layout only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress = new ProgressDialog(this);
    }

    /**
     * Subclasses call this after setContentView, because ButterKnife.inject looks the annotated
     * views up in the current layout. CommonTabAct, for one, uses imgLeft right after this
     * returns.
     */
    protected void init(Activity activity) {
        this.activity = activity;
        ButterKnife.inject(activity);
        ActivityManager.getInstance().add(activity);
    }

    protected void loadData() {
    }

    /**
     * The context only builds the Intent; the launch always goes through this activity.
     */
    protected final void startActivity(Context context, Class<?> clz) {
        Intent in = new Intent(context, clz);
        this.startActivity(in);
    }

    /**
     * The title view is found by id and skipped when the layout has none, as in the other title
     * setters.
     */
    protected final void setTopBarTitle(int titleId) {
        String titleStr = getResources().getString(titleId);
        TextView title = (TextView) findViewById(R.id.common_control_title_text);
        if (title != null) {
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
        }
    }

    protected final void setTopBarTitle(String strTitle, int colotId) {
        TextView title = (TextView) findViewById(R.id.common_control_title_text);
        if (title != null) {
            title.setText(strTitle);
            title.setTextColor(getResources().getColor(colotId));
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置txt颜色
     */
    protected final void setTopBarTitle(int titleId, int color) {
        String titleStr = getResources().getString(titleId);
        TextView title = (TextView) findViewById(R.id.common_control_title_text);
        if (title != null) {
            title.setTextColor(getResources().getColor(color));
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置下划线是否显示
     */
    protected final void setTopBarDividerShow(boolean isShowDivider) {
        // Unlike the title setters there is no null check, so the layout must contain
        // common_control_divider.
        View divider = findViewById(R.id.common_control_divider);
        if (isShowDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    protected final void setTopBarTitle(String titleStr) {
        TextView title = (TextView) findViewById(R.id.common_control_title_text);
        if (title != null) {
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
        }
    }

    protected final void showTopBar() {
        findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
    }

    protected final void hideTopBar() {
        // Uses the activity field, so init must have run; showTopBar looks the bar up on this
        // activity instead.
        activity.findViewById(R.id.top_bar).setVisibility(View.GONE);
    }
    protected final void showTopBarLeftImg(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected final void hideTopBarLeftImg(View view) {
        view.setVisibility(View.GONE);
    }

    protected final void showTopBarRightImg(ImageView view, int imgID) {
        view.setVisibility(View.VISIBLE);
        view.setImageResource(imgID);
    }

    protected final void hideTopBarRightImg(View view) {
        view.setVisibility(View.GONE);
    }

    protected final void showTopBarRightTv(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected final void hideTopBarRightTv(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * 展示空视图
     *
     * @param emptyView ;视图
     * @param errmsg    ：错误文字信息
     * @param drawable  ；错误图片
     * @param callback  ：回调
     */
    protected void showEmptyView(EmptyView emptyView, String errmsg, int drawable, EmptyView.EmptyCallback callback) {
        emptyView.setEmptyText(errmsg);
        emptyView.setEmptyDrawable(drawable);
        emptyView.setCallback(callback);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空视图
     *
     * @param empty_layout ；视图
     */
    protected void hideEmptyView(EmptyView empty_layout) {
        // Only a visible view is changed; a view that is already GONE or INVISIBLE is left as it
        // is.
        if (empty_layout.getVisibility() == View.VISIBLE) {
            empty_layout.setVisibility(View.GONE);
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        // Closes the progress dialog and drops pending screenshot callbacks so they don't run
        // after destruction. It then stops EventBus delivery and takes the activity out of
        // ActivityManager.
        disProgress();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().remove(activity);
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
    }

    public void showProgress(String proStr) {
        // When StringUtil.isNull rejects the text, the dialog shows in its default form; otherwise
        // it shows the given message.
        if (StringUtil.isNull(proStr))
            progress.show();
        else
            progress.showProgress(proStr);
    }

    public ProgressDialog getProgress() {
        return progress;
    }

    public void disProgress() {

        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    protected boolean isHaveNet() {
        // Network state 0 counts as offline; every other value counts as connected.
        if (DeviceInfo.getNetworkState(this) == 0) {
            return false;
        } else
            return true;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset with setToDefaults is applied on every call. This keeps
        // values such as font scale at their defaults, so the system font size setting does not
        // resize the app's text.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions and screenshot watching both follow the visible lifetime, paired with
        // the calls in onPause.
        MobclickAgent.onResume(this);
        startScreenShotListen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        stopScreenShotListen();
    }

    private void startScreenShotListen() {
        // The flag stops repeated onResume calls from starting a second listen;
        // stopScreenShotListen clears it.
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.setListener(
                    new ScreenShotListenManager.OnScreenShotListener() {
                        public void onShot(final String imagePath) {
                            // 延迟500毫秒后再处理截图
                            LogUtil.d("BaseActivity", "onShot: 获得截图路径：" + imagePath);
                            // Waits 500 ms on mHandler before handling the shot; if the activity
                            // is finishing by then, nothing is shown.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // imagePath 是图片本地路径
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Reports an analytics event before the dialog opens.
                                    UMMobClickUtil.setMobClickAgent(activity, "148");
                                    getShotImgDialog(imagePath).show();
                                    // The dialog closes itself after 8000 ms if it is still on
                                    // screen.
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (shotImgDialog.isShowing()) {
                                                shotImgDialog.dismiss();
                                            }
                                        }
                                    }, 8000);
                                }
                            }, 500);
                        }
                    });
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    /**
     * The dialog is built on the first shot and reused; later shots only swap its image through
     * setImgShot. The path is also saved in shotImagePath for the share listener.
     */
    private ShotImgDialog getShotImgDialog(final String imagePath) {
        shotImagePath = imagePath;

        if (shotImgDialog == null) {
            shotImgDialog = new ShotImgDialog(activity, imagePath, new ShotImgDialog.CustomDialogListener() {
                @Override
                public void back(int resultType) {
                    // Result 1000 opens the feedback screen flagged as coming from a screenshot.
                    // Result 1001 starts a customer-service chat in MyUDeskManager.GROUP_ID.
                    // Result 1002 opens the share board. Each path logs its own analytics event.
                    switch (resultType) {
                        case 1000:
                            UMMobClickUtil.setMobClickAgent(activity, "149");
                            Intent intent = new Intent(activity, UserFeedBackActivity.class);
                            intent.putExtra("fromShotImg", true);
                            startActivity(intent);
                            break;
                        case 1001:
                            UMMobClickUtil.setMobClickAgent(activity, "150");
                            UdeskSDKManager.getInstance().lanuchChatByGroupId(activity, MyUDeskManager.GROUP_ID);
                            break;
                        case 1002:
                            // The share board is also built once. Its listener reads shotImagePath
                            // at click time, so it always shares the newest shot.
                            if (shareDialog == null) {
                                shareDialog = new ShareBoardDialog(activity, new ShareBoardDialog.CustomDialogListener() {
                                    @Override
                                    public void back(int resultType) {
                                        share(resultType, shotImagePath);
                                    }
                                });
                            }
                            // The board is shown only while the activity is not finishing.
                            if (activity != null && !activity.isFinishing()) {
                                shareDialog.show();
                            }
                            UMMobClickUtil.setMobClickAgent(activity, "151");
                            break;

                    }
                }
            });
        } else {
            shotImgDialog.setImgShot(imagePath);
        }

        return shotImgDialog;
    }

    private void stopScreenShotListen() {
        // Runs from onPause; clearing the flag lets the next onResume start listening again.
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * True from startScreenShotListen until stopScreenShotListen.
     */
    private boolean isHasScreenShotListener = false;
    /**
     * Carries the 500 ms screenshot delay; onDestroy removes all of its callbacks.
     */
    private Handler mHandler = new Handler();

    /**
     * The image is built from the file at imgPath. shareType 1 picks WEIXIN and 2 picks QQ; any
     * other value leaves the platform null. The listener reports success, failure or cancel with a
     * toast.
     */
    private void share(int shareType, String imgPath) {
        File file = new File(imgPath);
        UMImage image_friend = new UMImage(activity, file);

        SHARE_MEDIA share_media = null;

        switch (shareType) {
            case 1:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                share_media = SHARE_MEDIA.QQ;
                break;
        }

        new ShareAction(activity).setPlatform(share_media)
                .withMedia(image_friend).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showShort(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showShort(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showShort(activity, "取消分享");
            }
        }).share();
    }

    /**
     * 在主线程显示通知弹窗
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeFragment(NotifyDialogBean notifyDialogBean) {
        // One NotifyDialog is kept, and later events only replace its message. Each event
        // schedules its own 5000 ms dismissal on handler, which closes whatever message is showing
        // at that time.
        if (notifyDialog == null) {
            notifyDialog = new NotifyDialog(activity, notifyDialogBean.messageBean);
            notifyDialog.setCancelable(true);
        } else {
            notifyDialog.setMessageBean(notifyDialogBean.messageBean);
        }
        notifyDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notifyDialog.isShowing()) {
                    notifyDialog.dismiss();
                }
            }
        }, 5000);
    }

    /**
     * Created by the first NotifyDialogBean event and dismissed in onDestroy if present.
     */
    public NotifyDialog notifyDialog;
}
