/*
 * Carries one public boolean, addSuccess, which stays false unless a caller assigns it, since no
 * constructor sets it.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 添加银行卡后通知界面刷新相关数据
 */
public class BankAddBean {

    public boolean addSuccess ;
}
