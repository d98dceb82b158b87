/*
 * Gives one bank's single-transaction limit as an int, with a remark.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class QuoteBean implements Serializable{
    public String name; //银行名称
    public String remark; //备注
    public int singleQuota; //单笔限额
}
