/*
 * Carries one public boolean change, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 *通知其他页面订单发生变化了应该刷新

 */

public class OrderChange {

    public boolean change ;

    public OrderChange(boolean change) {
        this.change = change;
    }
}
