/*
 * Holds process-wide state for the app: static fields that other classes read and write directly
 * for configuration, version, renewal, insurer, city and area data, plus the application context
 * and one shared Volley request queue. onCreate sets the context first because the Udesk setup it
 * calls next reaches UserManager, which opens its database through getContext(). Both getters
 * return null until onCreate has run.
 */
package com.ixrono.app.datacenter;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.igexin.sdk.PushManager;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.ConfigBean;
import com.ixrono.app.datacenter.bean.InsurerListBean;
import com.ixrono.app.datacenter.bean.ProvinceBean;
import com.ixrono.app.datacenter.bean.RenewalInfoBean;
import com.ixrono.app.datacenter.bean.VersionBean;
import com.ixrono.app.datacenter.getui.DemoIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局数据与唯一的 Volley 请求队列
 */
public class GDApplication extends Application {

    public static ConfigBean configBean;
    public static VersionBean versionBean;
    public static RenewalInfoBean renewalInfo;
    public static InsurerListBean insurerListBean;
    /**
     * Starts as an empty list rather than null, so loops over it, such as
     * UserManager.clearCompanyCache, do nothing before cities are loaded.
     */
    public static List<ProvinceBean> cityList = new ArrayList<ProvinceBean>();
    public static CityBean selectCity;
    public static String areaHeader;

    private static Context context;
    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        MyUDeskManager.initUDesk(context);
        // Messages reach DemoIntentService only once it is registered with the push SDK.
        PushManager.getInstance().registerPushIntentService(context, DemoIntentService.class);
    }

    public static Context getContext() {
        return context;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
