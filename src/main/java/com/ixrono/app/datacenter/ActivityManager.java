/*
 * Keeps one process-wide registry of open activities, offers helpers that build intents to launch
 * screens, and reacts to server error codes. Callers add and remove activities in the singleton's
 * list. finishProgram finishes every entry and then ends the process. The error checks compare a
 * code with Constants values. An invalid token opens the login screen, clears the stored user and
 * posts a logged-out UserStatusChange. Agent blocking clears the user and then either posts a
 * BackHomeBean or finishes the calling activity. Helpers that request a result cast the context to
 * Activity, so they need an Activity context.
 */
package com.ixrono.app.datacenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixrono.app.datacenter.bean.eventbus.BackHomeBean;
import com.ixrono.app.datacenter.bean.eventbus.UserStatusChange;
import com.ixrono.app.login.LoginFirstActivity;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private static ActivityManager mInstance = null;
    WAlertDialog.Builder builder;

    private List<Activity> activityList = new ArrayList<Activity>();

    public static ActivityManager getInstance() {
        // The instance is created lazily on the first call and reused for the rest of the process.
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    /**
     * 移除
     */
    public void remove(Activity activity) {
        // The activity is matched by equals; if it is absent, nothing changes.
        activityList.remove(activity);
    }

    /**
     * 添加页面
     */
    public void add(Activity activity) {
        // Duplicates are not checked, so adding the same activity twice stores it twice and
        // finishProgram finishes it twice.
        activityList.add(activity);
    }

    public List<Activity> getActivityList() {
        // Returns the live list rather than a copy, so changes made by callers alter the registry
        // itself.
        return activityList;
    }

    /**
     * 关闭程序
     */
    public void finishProgram() {
        for (Activity activity : activityList) {
            if (null != activity) {
                activity.finish();
            }
        }
        // The process is terminated right after the finish calls are issued, without waiting for
        // the activities to close.
        System.exit(0);
    }

    public void startActivity(Context context, Class<?> actName) {
        Intent it;
        it = new Intent(context, actName);
        context.startActivity(it);

    }

    public void startActivity(Context context, Class<?> actName, Bundle bundle) {
        Intent it;
        it = new Intent(context, actName);
        it.putExtras(bundle);
        context.startActivity(it);

    }

    public void startActivityForResult(Context context, Class<?> actName, Bundle bundle) {
        Intent it;
        it = new Intent(context, actName);
        // The cast on the next line throws ClassCastException for a non-Activity context; the
        // request code is fixed at 0.
        it.putExtras(bundle);
        ((Activity) context).startActivityForResult(it, 0);

    }

    public void startActivityForResult(Context context, Class<?> actName, Bundle bundle, int requestCode) {
        Intent it;
        it = new Intent(context, actName);
        it.putExtras(bundle);
        ((Activity) context).startActivityForResult(it, requestCode);

    }

    /**
     * 启动登陆界面
     */
    public void startLoginAct(Context context, boolean forResult) {
        if (forResult) {
            // Request code 101 lets the caller's onActivityResult recognise the return from login.
            Intent it = new Intent(context, LoginFirstActivity.class);
            ((Activity) context).startActivityForResult(it, 101);
        } else {
            Intent it = new Intent(context, LoginFirstActivity.class);
            context.startActivity(it);
        }
    }

    public void checkHttpErrorCode(Context context, boolean forResult, int code, String errMsg) {
        // On an invalid token, login is launched first and the stored user is cleared afterwards;
        // any other code only shows the message.
        if (code == Constants.TOKEN_INVALID) {
            getInstance().startLoginAct(context, forResult);
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            ToastUtil.showShort(context, errMsg);

        } else {
            ToastUtil.showShort(context, errMsg);
        }
    }

    /**
     * 检查错误，抛出相应的toast
     * 如果是代理登录状态被关闭，则直接回到代理父View并关闭代理
     */

    public void checkAgentBlocking(Context context, boolean forResult, int code, String errMsg) {
        if (code == Constants.TOKEN_INVALID) {
            getInstance().startLoginAct(context, forResult);
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            ToastUtil.showShort(context, errMsg);

        } else if (code == Constants.AGENT_BLOCKING) {
            // For a blocked agent, the session is cleared as for an invalid token, but no login
            // screen opens; a BackHomeBean(true) event is posted instead.
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            EventBus.getDefault().post(new BackHomeBean(true));
            ToastUtil.showShort(context, errMsg);
        } else {
            ToastUtil.showShort(context, errMsg);
        }
    }

    public void checkAgentBlockingAndFinish(final Context context, boolean forResult, int code, String errMsg) {
        if (code == Constants.TOKEN_INVALID) {
            getInstance().startLoginAct(context, forResult);
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            ToastUtil.showShort(context, errMsg);

        } else if (code == Constants.AGENT_BLOCKING) {
            ToastUtil.showShort(context, errMsg);
            UserManager.clearUserInfo();
            EventBus.getDefault().post(new UserStatusChange(false));
            // new Handler() binds to the current thread's Looper, so this must run on a thread
            // that has one; the context activity is finished 1000 ms after the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).finish();
                }
            }, 1000);
        } else {
            ToastUtil.showShort(context, errMsg);
        }
    }

    public boolean checkLogin(Context context, boolean forResult) {
        // Returns false after starting login so that the caller can stop its own action.
        if (!UserManager.isLogin()) {
            startLoginAct(context, forResult);
            return false;
        } else {
            return true;
        }

    }

    /**
     * 判断程序是否在前台运行
     */
    public boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            // Only the process named exactly like the package is matched, so processes with a
            // ":suffix" name never count.
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
