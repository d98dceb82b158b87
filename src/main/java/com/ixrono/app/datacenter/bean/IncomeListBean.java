/*
 * Groups monthly totals, income records and a record count. total is stored on its own and is not
 * derived from list.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益 集合实体
 */
public class IncomeListBean extends BaseBean {
    public List<IncomeMonthBean> count; //月份积分对象，含总积分，总提现

    public ArrayList<IncomeBean> list; //Item集合

    public int total; //Item条数
}
