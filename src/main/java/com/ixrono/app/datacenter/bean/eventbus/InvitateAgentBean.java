/*
 * Event object with one public flag, set once by the constructor.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 邀请码激活成功，成为合伙人
 */
public class InvitateAgentBean {

    public boolean success;

    public InvitateAgentBean(boolean success) {
        this.success = success;
    }
}
