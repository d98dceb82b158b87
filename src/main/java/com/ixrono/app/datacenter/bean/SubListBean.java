package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * Sub coverage; flag fields use different scales, p is 1 or 2, others 0 or 1.
 */
public class SubListBean implements Serializable{
    public String k;//子险代码	string
    public String v;//子险名称	string
    public int bjp;//是否现场查勘 1=是，0=否
    public int p;//是否需要照片 1=不需要，2=需要
    public int d;//是否需要诊断数据 0=不需要，1=需要
}
