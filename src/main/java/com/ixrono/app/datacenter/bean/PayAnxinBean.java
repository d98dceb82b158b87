/*
 * Holds the payment page link plus the finish and cancel links for one payment.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 安心支付bean
 */
public class PayAnxinBean implements Serializable {

    public String payUrl;
    public String payFinishURL;
    public String payCancelURL;
}
