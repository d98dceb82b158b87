/*
 * Carries an activity entry: a list of partner activities plus its explanation text.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * 活动入口数据
 */
public class ActivityBean {
    public List<PartnerActivityBean> list;
    public String explain;//入口说明
}
