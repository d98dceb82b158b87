/*
 * Holds a list of payment options. Each option is an inner PayTypeBean with an integer code, a
 * name, a description, an image address and a selection flag. The constants give the integer codes
 * the code field is compared against, and they are neither consecutive nor ordered.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class PayTypeList {
    /**
     * 支付方式类型编码
     */
    public static final int PAY_FUSED = 10;
    public static final int PAY_WX = 1;
    public static final int PAY_ZFB = 2;
    public static final int PAY_BF_GZ = 41;
    public static final int PAY_QR_RB_WX = 11;
    public static final int PAY_QR_RB_ALI = 12;
    public static final int PAY_ANXIN_WX = 20;
    public static final int PAY_QR_AN_XIN = 23;
    public static final int PAY_BF = 4;
    public static final int PAY_WY = 3;
    public static final int PAY_PINGAN_JL = 30;
    public static final int PAY_QR = 31;
    public static final int PAY_QR_TAIPING = 40;
    public static final int PAY_HUA_AN = 50;
    public static final int PAY_QR_ZHONG_HANG = 60;
    public static final int PAY_QR_ZHONG_HUA = 80;
    public static final int PAY_QR_ZHU_FENG = 70;
    public static final int PAY_QR_DA_DI = 90;
    public static final int PAY_OFFLINE = 99;
    public static final int PAY_QR_FIRST_PAY = 101;

    public static final int PAY_QR_HE_ZHONE = 100;

    public static final int PAY_SHARE = 1000;

    public List<PayTypeBean> list;

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing PayTypeList, and
     * creating one directly needs an outer instance.
     */
    public class PayTypeBean {
        public int code;
        public String name;
        public String desc;
        public boolean select;
        public String picUrl;
    }
}
