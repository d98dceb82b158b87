/*
 * Carries a total count alongside the returned car policy details.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;

public class PolicyCarListBean {
    public int total; //总数量	int
    public ArrayList<PolicyCarDetailBean> list;// 保单列表详细信息
}
