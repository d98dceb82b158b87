/*
 * Holds a list of life insurance orders and a separate total.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;

public class OrderLifeListBean {

    public ArrayList<OrderLifeBean> list; //列表

    public int total; //总数
}
