/*
 * Holds a total count and the list of life policy records.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;

public class PolicyLifeListBean {
    public int total; //总数据量	int
    public ArrayList<PolicyLifeBean> list; //保单列表详细数据
}
