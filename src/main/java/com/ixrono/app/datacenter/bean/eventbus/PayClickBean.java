/*
 * Carries one public int clickPosition, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 支付监听 Event
 */
public class PayClickBean {

    public int clickPosition ;

    public PayClickBean(int clickPosition) {
        this.clickPosition = clickPosition;
    }
}
