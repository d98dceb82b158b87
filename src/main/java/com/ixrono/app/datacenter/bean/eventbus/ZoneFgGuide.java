/*
 * Holds no fields, and its only declared member is an empty public constructor.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 首页弹出信息省市通知
 */

public class ZoneFgGuide {




    public ZoneFgGuide() {
    }
}
