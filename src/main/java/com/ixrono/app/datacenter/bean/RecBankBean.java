/*
 * Holds a bank name, card number and card type, where 1 is debit and 2 is credit.
 */
package com.ixrono.app.datacenter.bean;

public class RecBankBean {
    public String bank_name; //银行名称
    public String bank_card_number; //银行卡号
    public int bank_card_type; //银行卡类型，1表示借记卡（储蓄卡），2表示贷记卡（信用卡:，对公账号为借记卡）
}
