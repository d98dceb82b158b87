/*
 * Event carrying one flag, change, set from the constructor's argument.
 */
package com.ixrono.app.datacenter.bean.eventbus;

public class ChangeOffer {
    public boolean change = false;
    public ChangeOffer(boolean back){
        this.change = back;
    }
}
