/*
 * Holds two point counters for the points page.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 我的积分实体类
 */
public class IntegralBean {
    public int recommend_register;// 推荐人数
    public int referee_order;//好友为你创造积分
}
