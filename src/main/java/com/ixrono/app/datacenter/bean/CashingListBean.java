/*
 * Withdrawal list response: the records, per-month counts and the total number of withdrawals,
 * plus the BaseBean fields.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现列表数据
 */
public class CashingListBean extends BaseBean {
    public ArrayList<CashingDetailBean> list;//提现详细数据
    public List<IncomeMonthBean> count;//提现统计数据（按月份）
    public int total;//提现次数
}
