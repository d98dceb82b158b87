/*
 * Event object carrying a target tab index, an optional plate number that stays null with the
 * one-argument constructor, and a renewal flag that is false until setRenewal is called.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 切换首页tab，可带车牌号或续保标记
 */
public class EChangePage {

    private int page;
    private String carNum;
    private boolean renewal;

    public EChangePage(int page) {
        this.page = page;
    }

    public EChangePage(int page, String carNum) {
        this.page = page;
        this.carNum = carNum;
    }

    public int getPage() {
        return page;
    }

    public String getCarNum() {
        return carNum;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }
}
