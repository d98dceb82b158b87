package com.ixrono.app.datacenter.bean;

/**
 * Latest version info; force_update marks a required upgrade.
 */
public class VersionBean {
    public String version; //最新版本名称	Ex. 2.0	true
    public boolean force_update; //是否是强制更新	true
    public String publish_time ;// 发布时间，精确到日	e.g 2016-01-01	true
    public String description ; // 新版本描述	true
    public String downloadurl; //更新包下载地址
}
