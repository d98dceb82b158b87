/*
 * Holds the signed parameters for one payment request as public strings; toString prints all seven
 * fields, with the sign included, and an unset field shows as null inside its quotes.
 */
package com.ixrono.app.datacenter.bean;

public class PayInfoBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packages;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public String toString() {
        return "PayInfoBean{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", packages='" + packages + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
