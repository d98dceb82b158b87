/*
 * Wraps a list of company reward entries, one IncentiveCompanyBean each.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * 汇商奖励集合
 */
public class IncentiveListBean {

    public List<IncentiveCompanyBean> list;
}
