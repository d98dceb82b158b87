/*
 * Customer list response: the total count and a list of CustomerBean entries.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerListBean implements Serializable {
    public int total;//总共
    public List<CustomerBean> list;//客户列表
}
