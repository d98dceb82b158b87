/*
 * One bank card entry with holder, bank and card details; select marks whether this card is
 * chosen.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class BankBean implements Serializable {
    public String userName;//用户名
    public String bankName;//银行卡名字
    public String bankNum;//银行卡号，加密
    public String bankId;//银行卡id
    public String innerCode;
    public boolean select;
}
