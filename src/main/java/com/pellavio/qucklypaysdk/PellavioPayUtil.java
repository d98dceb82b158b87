/*
 * Starts the payment activity from the caller's activity, passing the certificate id, theme,
 * environment and the skip-result choice as intent extras.
 */
package com.pellavio.qucklypaysdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 功能：快捷sdk入口函数
 */
public class PellavioPayUtil {

    private  boolean isSkipResult = false;//支付结果页是否跳过，默认显示

    private Activity context;
    public PellavioPayUtil(Activity context){
        this.context = context;
    }

    public void toPay(String payCertId,String theme,String environment){
        Intent intent = new Intent();
        intent.setClass(context, PellavioQucklyPayActivity.class);
        intent.putExtra("payCertId",payCertId);
        intent.putExtra("theme",theme);
        intent.putExtra("environment",environment);
        // The flag is copied into the intent here, so setIsSkipResult must be called before toPay
        // to take effect.
        intent.putExtra("isSkipResult",isSkipResult);
        // The outcome reaches the caller's onActivityResult under request code 1001, with result
        // code 1002 and code and message extras.
        context.startActivityForResult(intent,1001);
    }

    /**
     * 设置是否隐藏结果页
     * @param isSkipResult true 隐藏
     *                     false 显示
     */
    public void setIsSkipResult(boolean isSkipResult) {
        this.isSkipResult = isSkipResult;
    }
}
