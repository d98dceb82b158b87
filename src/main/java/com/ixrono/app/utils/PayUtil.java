/*
 * Starts WeChat payments. The app id is registered with the SDK, and the server is then asked for
 * the order's payment parameters, which are copied into a PayReq and handed to the given WeChat
 * API. Server errors and a failed send are shown as toasts.
 */
package com.ixrono.app.utils;

import android.content.Context;

import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.OrderBean;
import com.ixrono.app.datacenter.bean.PayInfoBean;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class PayUtil {

    /**
     * 向微信注册本应用的 appId（Constants.WX_APPID），之后的授权、分享和支付都用这个账号
     */
    public static void changeWXAccount(Context context) {
        WXAPIFactory.createWXAPI(context, null).registerApp(Constants.WX_APPID);
    }

    /**
     * 向服务器取订单的微信支付参数，再交给微信发起支付；支付结果由订单的支付状态查询得知
     */
    public static void getPayInfo(final Context context, final IWXAPI msgApi, OrderBean order) {
        // The server identifies the order by its code.
        CarHttpImp.sendWXPay(order.code, new HttpResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The success callback is expected to deliver a PayInfoBean; any other type would
                // throw ClassCastException here.
                PayInfoBean bean = (PayInfoBean) object;
                PayReq req = new PayReq();
                req.appId = bean.appId;
                req.partnerId = bean.partnerId;
                req.prepayId = bean.prepayId;
                req.packageValue = bean.packages;
                req.nonceStr = bean.nonceStr;
                req.timeStamp = bean.timeStamp;
                req.sign = bean.sign;
                // sendReq returns false when the request cannot be handed to WeChat, which is
                // reported here as the app not being installed.
                if (!msgApi.sendReq(req)) {
                    ToastUtil.showShort(context, "请先安装微信");
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.showShort(context, errMsg);
            }
        });
    }
}
