/*
 * Carries one public boolean change, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 *用户信息改变
 */

public class EPointChange {

    public boolean change ;

    public EPointChange(boolean change) {
        this.change = change;
    }
}
