/*
 * Wraps the list of withdrawal methods, each a CashTypeBean.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class CashTypeListBean {
    public List<CashTypeBean> list;
}
