/*
 * Carries one public boolean change, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 订单列表发生变化
 */
public class EOrderListChange {

    public boolean change ;

    public EOrderListChange(boolean change) {
        this.change = change;
    }
}
