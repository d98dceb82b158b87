/*
 * Pairs the bank cards already used for payment with a list of per-bank quota entries.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class QuickBankListBean implements Serializable {
    public List<QuickBankBean> bankList;//已付款银行卡
    public List<QuoteBean> quotaList;//列表,额度限制
}
