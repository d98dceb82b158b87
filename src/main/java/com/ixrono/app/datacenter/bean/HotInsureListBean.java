/*
 * Data holder for a title and its list of HotInsureBean entries.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class HotInsureListBean {
    public String title;
    public List<HotInsureBean> activities;
}
