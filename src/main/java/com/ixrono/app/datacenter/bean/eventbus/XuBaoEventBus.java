/*
 * Carries one public String carNum, stored exactly as passed.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 车牌号续保
 */

public class XuBaoEventBus {

    public String carNum ;


    public XuBaoEventBus(String carNum) {
        this.carNum = carNum;
    }
}
