package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * Quick-pay bank card; expiredDate and cvv apply only when bankType is 1 (credit card).
 */
public class QuickBankBean implements Serializable {
    public String userName;// 用户名 用户传操作人员忽略
    public String idCard; //string	是	证件号码	string	用户传操作人员忽略
    public String bankName; //	银行名称
    public String bankNum; //	string	是	银行卡号码	string	用户传操作人员忽略
    public String userMobile; //银行预留手机号码	string	是	银行预留手机号码	string	用户传操作人员忽略
    /**
     * Format is MM/YY, for example 08/19.
     */
    public String expiredDate; //银行卡过期时间(要求信用卡	string	非是	格式为月月/年年，如08/19	string	用户传操作人员忽略
    public String cvv; // 信用卡的CVV2/CVC2	string	非是	信用卡的CVV2/CVC2	string	用户传操作人员忽略
    public int bankType; // 0.储蓄卡1.信用卡
}
