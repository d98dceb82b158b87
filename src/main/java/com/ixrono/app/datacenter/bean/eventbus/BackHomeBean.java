/*
 * Carries one public boolean flag, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 回到首页
 */
public class BackHomeBean {

    public boolean back ;

    public BackHomeBean(boolean back){

        this.back = back ;
    }
}
