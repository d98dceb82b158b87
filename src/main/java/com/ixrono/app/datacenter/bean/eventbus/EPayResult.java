/*
 * Carries an int result and an isSkip flag, and the one-argument constructor leaves isSkip at its
 * default of true.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 支付结果
 */
public class EPayResult {

    public int result ;

    public boolean isSkip = true ;

    public EPayResult(int result) {
        this.result = result;
    }

    public EPayResult(int result , boolean isSkip) {
        this.result = result;
        this.isSkip = isSkip;
    }


}
