package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * Logged-in user profile; authority_status uses the STATUS_AUTHORITY_ values.
 */
public class UserInfoBean implements Serializable {

    /**
     * Values 0 to 3 match authority_status below.
     */
    public static final int STATUS_AUTHORITY_NO = 0;
    public static final int STATUS_AUTHORITY_ING = 1;
    public static final int STATUS_AUTHORITY_FAIL = 2;
    public static final int STATUS_AUTHORITY_OK = 3;
    public String header;
    public String nickname;
    public String mobile;
    public String contact_email;
    /**
     * Codes skip 5 to 7; listed values are 1, 2, 3, 4, 8 and 9.
     */
    public int level; //邀请等级	int	1服务商,2网点,3车险经纪人,4分公司，8寿险经纪人，9区域经理
    public int authority_status; //认证状态	int	0=未填写 1=已填写 2=认证失败 3=已认证
    public int count_to_complete; //待使用订单量	int
    public int count_to_pay; //待支付订单量	int
    public String reason; //审核失败原因	String
    public String name; //个人真实姓名	String
    public String idcard; //身份证号码	String	无则不填
    /**
     * Both ID card photos are Base64-encoded strings.
     */
    public String idcard_positive; //身份证照片	String	Base64编码
    public String idcard_opposite; //String	Base64编码
    public String address; //String
    public AddressInfoBean delivery;
    public String city;
    public String channelName;
    public int isNeedGuide;// 1:需要引导  0:不需要引导邀请码页面
    public String sex;//性别代码  1 男 2 女  3 未知
    /**
     * -1 means not yet reviewed, separate from 0 rejected.
     */
    public int qualificationStatus;//资格审核状态 -1:未审核 0:审核不通过 1:审核通过
    public int recommend_register_num = 0;
    public double canWithdrawMoney; //可提现金额 double
}
