/*
 * Wraps a list of insurance declarations, each a DeclareBean.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class DeclareListBean {
    public List<DeclareBean> list;

}
