/*
 * Describes one income record: when points were earned, the people involved, the points, and, for
 * policy-related points, the vehicle and policy details. The int constants name point source
 * types. Fields are public and set directly, so any of them may be null or zero when a record does
 * not carry that data.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 我的收益 单独Item 实体
 */
public class IncomeBean extends BaseBean implements Serializable {
    /**
     * 积分来源类型
     */
    public static final int POINT_TYPE_ISSUE = 0;
    /**
     * The type values are not contiguous (4, 6, 10 to 14 and 16 to 18 are absent here), so they
     * cannot be used as array indexes.
     */
    public static final int POINT_TYPE_REGISTER = 1;
    public static final int POINT_TYPE_ISSUE_FRIEND = 2;
    public static final int POINT_TYPE_ACTIVITY = 3;
    public static final int POINT_TYPE_ORDER_BACK = 5;
    public static final int POINT_TYPE_TEAM = 7;
    public static final int POINT_TYPE_CASH_COUPON = 8;
    public static final int POINT_TYPE_RED_PACKET_COUPON = 9;
    public static final int POINT_TYPE_ABNORMAL_CAPITAL = 15;
    public static final int POINT_TYPE_CUSTOM = 19;

    public String time;
    public String status;

    public String nickname; //用户昵称
    public String phone; //用户电话
    public double integral; //获积分

    public double coverage; //车辆保额
    public int insurePayWay;

    public double premium; //车辆保费

    /**
     * 手动积分活动原因
     */
    public String reason;

    /**
     * 被推荐vip名称
     */
    public String recommendedName;

    /**
     * 被推荐vip电话
     */
    public String recommendedPhone;

    /**
     * 被推荐车辆所属人
     */
    public String holder;

    /**
     * 被推荐车辆所属电话
     */
    public String holderPhone;

    /**
     * 被推荐车辆车架号
     */
    public String policyCode;

    /**
     * 保单号
     */
    public String policyNo;

    /**
     * 被推荐车辆车牌号
     */
    public String carNo;

    /**
     * 被推荐保险期间
     */
    public String durationPeriod;

    /**
     * 被推荐投保险别
     */
    public String productName;

    public String withdrawDays;

    public int categoryCode;

    /**
     * 说明
     */
    public String detail;

    public int month;

    public String category;

    /**
     * Starts false on every new instance, and nothing in this class changes it.
     */
    public boolean show = false;
}
