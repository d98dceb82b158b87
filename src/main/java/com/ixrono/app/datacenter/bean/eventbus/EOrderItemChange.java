/*
 * Pairs an int position, held in the field postion, with an OrderBean reference, and the
 * constructor stores both as given without copying.
 */
package com.ixrono.app.datacenter.bean.eventbus;

import com.ixrono.app.datacenter.bean.OrderBean;

/**
 * 订单变化
 */

public class EOrderItemChange {

    public int postion ;
    public OrderBean orderBean ;

    public EOrderItemChange(int postion, OrderBean orderBean) {
        this.postion = postion;
        this.orderBean = orderBean;
    }
}
