/*
 * Hosts the payment web page in a full-screen view and relays its events back to the caller.
 * onCreate reads the intent extras, falling back to the production environment and that
 * environment's page URL. It then builds the hidden layout, shows a loading dialog, loads the page
 * and reports an Open event. The view's handler supplies the page's start-up values and reveals
 * the layout when loading finishes. On exit or load error it sets result 1002 with code and
 * message extras and finishes; device and app details are posted on open and on close.
 */
package com.pellavio.qucklypaysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;

import com.pellavio.qucklypaysdk.util.BaseDialog;
import com.pellavio.qucklypaysdk.util.Constants;
import com.pellavio.qucklypaysdk.view.component.extend.AH5ViewHandler;
import com.pellavio.qucklypaysdk.view.component.utils.DataUtils;
import com.pellavio.qucklypaysdk.view.component.utils.LogUtils;
import com.pellavio.qucklypaysdk.view.component.utils.RequestUtils;
import com.pellavio.qucklypaysdk.view.component.widget.ManDaoH5View;
import com.ixrono.app.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 快捷sdk核心类
 */
public class PellavioQucklyPayActivity extends Activity {
    public static final int NORMAL_RECHARGE_RESULT_CODE = 0x001;
    private static final int PERMISSION_REQUEST_CODE = 101; // 权限请求码
    private BaseDialog baseDialog;
    private ManDaoH5View h5View;
    private LinearLayout rootLayout;

    /**
     * Empty strings are the defaults; onCreate replaces them only with non-empty extras.
     */
    private String payCertId = "";// key
    private String theme="";//主题色
    private String url="";
    private String environment ="";//环境
    private boolean isSkipResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which comes later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("payCertId"))){
            payCertId = intent.getStringExtra("payCertId");
        }

        isSkipResult = intent.getBooleanExtra("isSkipResult",false);
        if (!TextUtils.isEmpty(intent.getStringExtra("theme"))){
            theme = intent.getStringExtra("theme");
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("environment"))){
            environment = intent.getStringExtra("environment");
        }else {//默认是正式环境
            // Without an environment extra the production URL is used, since getH5Url maps "1" to
            // it.
            environment = "1";
        }
        Log.d("quickPayTitle","++++environment:"+environment);
        // The url extra comes from _new below; the launcher utility sends none, so its launches
        // take the environment's URL.
        if (!TextUtils.isEmpty(intent.getStringExtra("url"))){
            url = intent.getStringExtra("url");
        }else {
            url = Constants.getH5Url(environment);
        }
        Log.d("quickPayTitle","++++orderNo:"+payCertId+"++theme:"+theme+"+++url:"+url);

        // Order matters: initView creates rootLayout and h5View before setContentView and initData
        // use them, and baseDialog must exist before the page loads because the handler callbacks
        // use it.
        initView();
        setContentView(rootLayout);
        baseDialog = new BaseDialog(this);
        baseDialog.showDialog();
        initData();
        getUserInfo("Open");
    }

    /**
     * Builds two pipe-separated records, one describing device and app and ending with the action,
     * one holding device id, certificate id, a fixed pay type and page URL. Each is
     * Base64-encoded, followed by the Base64 of a fixed key, and the joined text is encoded again.
     * With action Open on Wi-Fi the first record reads
     * 1.0.0|model|android|release|deviceId|WIFI|Open|label|versionName.
     */
    private void getUserInfo(String action) {

        String sign = "";
        String unencodeSign = "";
        String business = "";
        String unencodeBusiness = "";
        String base64Sign = "";
        String base64Business = "";
        String base64Accesskey = "";
        String base64Datakey = "";
        String accessKey = "pay.example";
        String dataKey = "pay.example";

        try {

            // A network state of 1 counts as Wi-Fi; any other value is reported as FLOW.
            boolean isWifi = DeviceInfo.getNetworkState(this) == 1;
            String network = "";
            if (isWifi) {
                network = "WIFI";
            } else {
                network = "FLOW";
            }
            unencodeSign = Constants.SDK_VERSION + "|" + Build.MODEL + "|"
                    + "android" + "|" + Build.VERSION.RELEASE + "|"
                    + DeviceInfo.getDeviceId(this) + "|" + network + "|" + action + "|"
                    + getApplicationInfo().loadLabel(getPackageManager()) + "|" +  DataUtils.getAppVersionName(this);

            // Uses the environment's page URL even when a url extra replaced the loaded page.
            unencodeBusiness = DeviceInfo.getDeviceId(this) + "|" + payCertId + "|" + "CERT_PAY" + "|" + Constants.getH5Url(environment);

        } catch (Exception e) {
            // On any failure the sign record is emptied; the business record keeps what was built,
            // which is empty if the failure came earlier.
            unencodeSign = "";
        }

        base64Sign = Base64.encodeToString(unencodeSign.getBytes(), Base64.NO_WRAP);
        base64Business = Base64.encodeToString(unencodeBusiness.getBytes(), Base64.NO_WRAP);

        base64Accesskey = Base64.encodeToString(accessKey.getBytes(), Base64.NO_WRAP);
        base64Datakey = Base64.encodeToString(dataKey.getBytes(), Base64.NO_WRAP);
        // Encoding the joined text again means the posted value decodes once to two Base64 strings
        // placed end to end with no separator.
        sign = base64Sign + base64Accesskey;
        business = base64Business + base64Datakey;
        String baseSign = Base64.encodeToString(sign.getBytes(), Base64.NO_WRAP);
        String baseBusiness = Base64.encodeToString(business.getBytes(), Base64.NO_WRAP);

        Map<String,String> map = new HashMap<>();
        map.put("sign",baseSign);
        map.put("business",baseBusiness);
        String url = Constants.GET_USER_INFO_URL;
        // The response is only logged; nothing in this activity reads it.
        RequestUtils requestUtils = new RequestUtils() {
            @Override
            public void setResponseInfo(String response) {
                LogUtils.d("+++++++请求成功:response:"+response);
            }
        };
        requestUtils.sengPost(url,map);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 主布局
        rootLayout = new LinearLayout(this);
        // 隐藏界面，等待加载完毕再全屏显示
        rootLayout.setVisibility(View.INVISIBLE);
        // 设置默认不显示布局的动画
        rootLayout.setAnimationCacheEnabled(false);
        // rootLayout 的参数
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setLayoutParams(rootParam);

        // H5视图
        h5View = new ManDaoH5View(this, new AH5ViewHandler() {

            @Override
            public void Loading(String sw) {
                // Shows the dialog only for "on" while the dialog already reports showing; every
                // other case, "off" included, cancels it.
                if ("on".equals(sw) && PellavioQucklyPayActivity.this.baseDialog.isShow()) {
                    PellavioQucklyPayActivity.this.baseDialog.showDialog();
                } else {
                    PellavioQucklyPayActivity.this.baseDialog.cancleDialog();
                }
            }

            @Override
            public Map<String, Object> Init() {
                // Start-up values the page reads: certificate id, whether to skip the result
                // screen, and theme.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("payCertId", payCertId);
                map.put("skipResult",isSkipResult);
                map.put("theme", theme);
                return map;
            }

            @Override
            public void LoadFinish() {
                LogUtils.d("+++++++++++++loadFinish调用");
                // Reveals the layout hidden in initView and dismisses the dialog if it is still
                // shown.
                PellavioQucklyPayActivity.this.rootLayout.setVisibility(View.VISIBLE);
                if (baseDialog.isShow()) {
                    PellavioQucklyPayActivity.this.baseDialog.cancleDialog();
                }
            }

            @Override
            public void Exit(String code, String message) {
                // Reports a Close event before returning the page's code and message with result
                // code 1002.
                getUserInfo("Close");
                Intent intent = new Intent();
                intent.putExtra("code", code);
                intent.putExtra("message",message);
                LogUtils.d("++++H5返回结果code："+code+"++message:"+message);
                PellavioQucklyPayActivity.this.setResult(1002, intent);
                PellavioQucklyPayActivity.this.finish();
            }

            @Override
            public void LoadError() {
                PellavioQucklyPayActivity.this.baseDialog.cancleDialog();
                Intent intent = new Intent();
                // A load failure reaches the caller as code "0" with a retry message, under the
                // same result code as a normal exit.
                intent.putExtra("code", "0");
                intent.putExtra("message","网络情况不好，请稍后重试");
                PellavioQucklyPayActivity.this.setResult(1002, intent);
                PellavioQucklyPayActivity.this.finish();
            }

            @Override
            public void _new(String url) {
                // Opens the link in a new instance of this activity with only URL and theme, so
                // that instance keeps an empty payCertId and defaults its environment to "1".
                Intent intent = new Intent();
                intent.putExtra("url", url);
                LogUtils.d("+++++++++协议url:"+url);
                intent.putExtra("theme", theme);
                intent.setClass(PellavioQucklyPayActivity.this, PellavioQucklyPayActivity.class);
                PellavioQucklyPayActivity.this.startActivity(intent);
            }
        });

        LinearLayout.LayoutParams h5Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        h5View.setLayoutParams(h5Param);
        rootLayout.addView(h5View);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        h5View.initChild(url);
    }

    /**
     * 监听Android手机返回按键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates inside the page and reports Close, but the key is consumed, so Back alone
        // never finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            h5View.goBack();
            getUserInfo("Close");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Locks the screen to portrait each time the activity resumes, before the superclass
        // resume runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity.
        baseDialog.cancleDialog();
    }

}
