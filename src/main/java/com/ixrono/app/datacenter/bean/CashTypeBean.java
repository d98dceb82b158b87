package com.ixrono.app.datacenter.bean;

public class CashTypeBean {
    public static final int CASH_TYPE_WX = 1;
    public static final int CASH_TYPE_BANK = 2;
    /**
     * Takes the CASH_TYPE_WX and CASH_TYPE_BANK values.
     */
    public int code; //提现方式编码   微信是1  银行卡2
    public String desc;  //方式描述
    public int isDefault;//是否是默认值
}
