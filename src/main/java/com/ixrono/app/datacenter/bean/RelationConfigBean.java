/*
 * Bundles the delivery settings for a policy: the user's delivery info, the outlet list, the
 * delivery methods, and a support status code for each policy type.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class RelationConfigBean implements Serializable {
    public static final int POLICY_SUPPORT_STATUS_NO = 0;//保单查询不支持
    public static final int POLICY_SUPPORT_STATUS_MAIL = 1;//保单查询支持邮递
    public static final int POLICY_SUPPORT_STATUS_PAGER = 2;//保单查询支持获取电子保单
    /**
     * ALL (3) equals MAIL (1) plus PAGER (2), so 3 & 1 and 3 & 2 are both nonzero.
     */
    public static final int POLICY_SUPPORT_STATUS_ALL = 3;//保单查询支持邮递和电子保单获取

    /**
     * These default-select codes reuse 0 and 1 with meanings that differ from the support status
     * codes.
     */
    public static final int POLICY_DEFAULT_SELECT_MAIL = 0;//邮寄方式默认选中
    public static final int POLICY_DEFAULT_SELECT_PAGER = 1;//保存电子件默认选中

    public DeliveryInfoBean userDelivery;//用户的配送信息,包括地址以及配送方式。
    public List<WebSiteBean> organizationList;//网点列表
    public List<RelationDeliveryConfig> deliveryConfigs;//配送方式列表
    public int bizPolicySupportStatus;//	商业险保单查询状态 0不支持，1邮寄，2电子件，3邮寄+电子件
    public int efcPolicySupportStatus;//	交强险保单查询状态 0不支持，1邮寄，2电子件，3邮寄+电子件
}
