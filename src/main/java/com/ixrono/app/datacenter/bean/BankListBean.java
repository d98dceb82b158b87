/*
 * Wraps the list of bank cards, each a BankBean.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class BankListBean {
    public List<BankBean> bankList;
}
