/*
 * Holds the default and required coverage as strings, plus the list of supported coverage entries.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class RiskInfoBean implements Serializable {
    public String defaultList; //默认勾选	String
    public String mustList;//必须额险种	String
    public List<InsureSupportBean> supportList;// 支持险种
}
