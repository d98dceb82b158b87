/*
 * Holds a list of orders and a total count, which is stored rather than computed.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表集合bean
 */
public class OrderListBean implements Serializable {

    public int total;
    public ArrayList<OrderBean> list;

    /**
     * Prints each order through OrderBean.toString. A null list prints as null.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
