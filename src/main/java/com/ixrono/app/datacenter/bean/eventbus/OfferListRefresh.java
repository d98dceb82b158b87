/*
 * Carries one public boolean refresh, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 *  竞价列表界面需要刷新
 */

public class OfferListRefresh {

    public boolean refresh ;


    public OfferListRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
