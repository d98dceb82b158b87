/*
 * Shows the launch screen and decides where the app goes next. onCreate reads any launch URI, sets
 * up a five-second countdown and the click handler, starts the push SDK once permissions are
 * settled, and requests remote configuration. Two seconds later it routes the user. A launch URI
 * is forwarded to MainActivity or, when other screens are open, posted on the event bus. A first
 * run shows a three-page guide. Later runs show an activity banner with a countdown if the
 * configuration enables one, and otherwise open MainActivity. The configuration request and the
 * two-second delay race each other over the shared GDApplication.configBean.
 */
package com.ixrono.app.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.igexin.sdk.PushManager;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.Config;
import com.ixrono.app.datacenter.GDApplication;
import com.ixrono.app.datacenter.bean.ConfigBean;
import com.ixrono.app.datacenter.bean.eventbus.SchemeData;
import com.ixrono.app.datacenter.getui.DemoPushService;
import com.ixrono.app.datacenter.http.ConfigHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.timer.MyCountDownTimer;
import com.ixrono.app.utils.AppInfoUtil;
import com.ixrono.app.utils.ImageLoaderUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.SharedPreferenceUtil;
import com.ixrono.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private final String TAG = "SplashActivity";
    /**
     * Request code matched in onRequestPermissionsResult to tell this request from others.
     */
    private static final int REQUEST_PERMISSION = 0;

    @InjectView(R.id.act_splash_img)
    ImageView imgSplash;
    @InjectView(R.id.act_splash_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.act_splash_skip)
    TextView textSkip;
    @InjectView(R.id.act_splash_version_tv)
    TextView tvVersion;
    @InjectView(R.id.select_linear)
    LinearLayout selectLinear;
    @InjectView(R.id.btn_test)
    Button btnTest;
    @InjectView(R.id.btn_pre)
    Button btnPre;
    @InjectView(R.id.btn_online)
    Button btnOnline;
    @InjectView(R.id.act_splash_time_tv)
    TextView tvTime;
    @InjectView(R.id.act_splash_imgAct)
    ImageView imgAct;

    private Context context;
    /**
     * Preference key for an int that is set to 1 once the guide has been shown; any other value,
     * including an unset key, means the guide is still due.
     */
    private final String SHARE_ISFIRST = "isfirst";
    /**
     * Delay in ms before isSkipTO routes the user, which is all the time getConfig gets to fill
     * GDApplication.configBean.
     */
    private final int TIME_LAUNCH = 2000;
    /**
     * Length in ms of the banner countdown, which init sets to tick every 1000 ms.
     */
    private final int TIME_ACTIVITY = 5000;
    /**
     * Guide pages built by setViewpager; the pager adapter hands out these same view objects.
     */
    private List<ImageView> imagelist = new ArrayList<>();
    int imageIDs [] = {R.mipmap.img_nav_01,R.mipmap.img_nav_02,R.mipmap.img_nav_03};

    private MyCountDownTimer mTimer;

    /** Runs the delayed decisions of start(); what it still holds is dropped when the screen goes. */
    private Handler handler = new Handler();

    /**
     * Stops a second tap on the countdown label from opening MainActivity twice; onStop resets it.
     */
    private boolean isClick;

    /**
     * Data URI of the launching intent, or null when there is none; when present it takes priority
     * over the guide and the banner in isSkipTO.
     */
    private Uri schemeUriData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before init, which uses the injected views.
        setContentView(R.layout.act_splash);
        context=this;

        if (getIntent() != null) {
            schemeUriData = getIntent().getData();
        }

        //初始化页面
        init(SplashActivity.this);

        //获取权限
        initPermission();

        getConfig();

        // start does not wait for getConfig. If the response takes longer than TIME_LAUNCH,
        // routing finds a null configBean and opens MainActivity.
        start();
    }
    @Override
    protected void init(Activity activity) {
        super.init(activity);
        SharedPreferenceUtil.setBoolean(context,"order",false);

        // Counts down TIME_ACTIVITY in 1000 ms steps. The callback treats a null or empty time
        // string as the end and opens MainActivity; otherwise it shows the remaining time on the
        // label.
        mTimer = new MyCountDownTimer(TIME_ACTIVITY,1000, new MyCountDownTimer.TimerCallback() {
            @Override
            public void back(String time) {
                if (StringUtil.isNull(time)) {
                    startActivity(context, MainActivity.class);
                    finish();
                } else
                    tvTime.setText(time+"s  跳过");
            }
        });
        imgSplash.setImageResource(R.mipmap.img_splash);
        // Shows the version code, not the version name; for example, code 12 gives V12版.
        tvVersion.setText("V"+AppInfoUtil.getVersionCode(context)+"版");
        tvTime.setOnClickListener(onClick);
        textSkip.setOnClickListener(onClick);
        imgAct.setOnClickListener(onClick);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the countdown label be tapped again if the user returns to this screen after it was
        // stopped.
        isClick = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the user has left (back), neither the pending decision nor the banner countdown
        // opens a screen.
        handler.removeCallbacksAndMessages(null);
        mTimer.cancel();
    }

    /**
     * 页面启动
     */
    private void start(){
        // Each call posts its own delayed routing, and onDestroy removes any that is still
        // pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSkipTO();
            }
        },TIME_LAUNCH);
    }

    /**
     * 跳过，下一个
     */
    private void skipNext(){
        // With no configuration, or no activity section in it, there is no banner to show, so the
        // user goes straight to MainActivity.
        if(GDApplication.configBean==null||GDApplication.configBean.activity==null){
            startActivity(context, MainActivity.class);
            finish();
            return;
        }
        // The banner takes the place of the guide on screen. The countdown then ends in
        // MainActivity unless the banner or the label is tapped first.
        if (GDApplication.configBean.activity.is_show){
            /**开放跳转活动页**/
            imgAct.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            textSkip.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            mTimer.start();
        }else {
            startActivity(context, MainActivity.class);
            finish();
        }
    }

    /**
     * 判断是否是第一次去引导页面
     */
    private void isSkipTO() {
        if(schemeUriData !=null){

            List<Activity> activityList = ActivityManager.getInstance().getActivityList();
            // More than one tracked activity means other screens are open, so the URI is handed to
            // them as a SchemeData event and the splash closes. Otherwise MainActivity starts with
            // the URI in the schemeUriData extra.
            if(activityList!=null&&activityList.size()>1){
                EventBus.getDefault().post(new SchemeData(schemeUriData.toString()));
                finish();
            }else {
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("schemeUriData",schemeUriData.toString());
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

        }else {
            /**是否第一次使用 设置引导或者跳转到主页面**/
            if (SharedPreferenceUtil.getInt(context, SHARE_ISFIRST) == 1) {
                /**横幅广告**/
                if(GDApplication.configBean==null||GDApplication.configBean.activity==null){
                    startActivity(context, MainActivity.class);
                    finish();
                    return;
                }
                // Here the banner replaces the splash image, so the version label is hidden and
                // the countdown starts.
                if (GDApplication.configBean.activity.is_show) {
                    tvVersion.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    imgSplash.setVisibility(View.GONE);
                    imgAct.setVisibility(View.VISIBLE);
                    mTimer.start();
                } else {
                    startActivity(context, MainActivity.class);
                    finish();
                }
            } else {
                /**引导页**/
                setViewpager();
                tvVersion.setVisibility(View.GONE);
                // The flag is written as soon as the guide appears, so a user who leaves partway
                // through will not see the guide on the next launch.
                SharedPreferenceUtil.setInt(context, SHARE_ISFIRST, 1);
                imgSplash.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
            }
        }
    }

    OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()){
                case R.id.act_splash_imgAct:
                    // The banner is made visible only after configBean.activity has been checked,
                    // so it is read here without a null test. Jump type 1 opens the URL in
                    // WebViewActivity with type 6; any other jump type leaves the tap without
                    // effect while the countdown continues.
                    if(GDApplication.configBean.activity.jumpType==1){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",6);
                        bundle.putString("url",GDApplication.configBean.activity.jumpURL);
                        ActivityManager.getInstance().startActivity(context,WebViewActivity.class,bundle);
                        mTimer.cancel();
                        finish();
                    }
                    break;
                case R.id.act_splash_skip:
                    skipNext();
                    break;
                case R.id.btn_test:
                    // Each environment button sets the server environment (1, 3 or 2), fetches the
                    // configuration again and schedules another routing pass.
                    Config.SERVER_ENVIRONMENT = 1;
                    getConfig();
                    start();
                    break;
                case R.id.btn_pre:
                    Config.SERVER_ENVIRONMENT = 3;
                    getConfig();
                    start();
                    break;
                case R.id.btn_online:
                    Config.SERVER_ENVIRONMENT = 2;
                    getConfig();
                    start();
                    break;
                case R.id.act_splash_time_tv:
                    // The timer is cancelled first so that its finishing callback cannot also open
                    // MainActivity.
                    if(mTimer!=null)
                        mTimer.cancel();
                    if(isClick)
                        return;
                    isClick = true;
                    startActivity(context, MainActivity.class);
                    finish();
                    break;
            }
        }
    };

    /**
     * 引导页面
     */
    private void setViewpager(){
        ImageView iv;
        // Builds one page per entry of imageIDs, so three pages with indices 0 to 2.
        for (int id:imageIDs) {
            iv = new ImageView(this);
            iv.setBackgroundResource(id);
            imagelist.add(iv);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == (imagelist.size()-1)){
                    textSkip.setVisibility(View.GONE);
                    //引导页无需跳过
                }else
                    textSkip.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return imagelist.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in imagelist, so instantiateItem can add it
            // again later.
            container.removeView(imagelist.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = imagelist.get(position);
            // Only the last page, index 2 of 3, responds to a tap, which continues through
            // skipNext.
            if(position == (imagelist.size()-1)){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipNext();
                    }
                });
            }
            container.addView(view);
            return imagelist.get(position);
        }

    };

    //-------------------------get permission-----------------------------------------------------
    private Class userPushService = DemoPushService.class;

    private void initPermission() {
        PackageManager pkgManager = getPackageManager();
        boolean sdCardWritePermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission = pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // && binds before ||, so permissions are requested when storage write is missing on API 23
        // or higher, or when phone state is missing on any level. For example, API 22 with phone
        // state granted initializes push directly.
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE},
                REQUEST_PERMISSION);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_PERMISSION){
            // The push SDK is initialized whether or not both grants came back; a refusal only
            // adds a log line.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            } else {
                Log.e(TAG, "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                        + "functions will not work");
                PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
            }
        }else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    //------------------------获取配置信息--------------------------
    private void getConfig(){
        ConfigHttpImp.getConfig(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to ConfigBean and stored globally, where skipNext, isSkipTO
                // and the banner click read it.
                ConfigBean bean = (ConfigBean) response;
                GDApplication.configBean = bean;
                SharedPreferenceUtil.setBoolean(context,"wechat_key",bean.wechat.is_backup);
                SharedPreferenceUtil.setInt(context,"is_need_guide",bean.isNeedGuide);
                /**广告图片预加载**/
                if(bean.activity!=null)
                    ImageLoaderUtil.INSTANCE.loadImageView(imgAct,bean.activity.picture);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure configBean keeps its previous value, which is null on a first fetch,
                // and routing then falls back to MainActivity.
                LogUtil.e(TAG,"获取配置信息失败："+errMsg);
            }
        });
    }
}
