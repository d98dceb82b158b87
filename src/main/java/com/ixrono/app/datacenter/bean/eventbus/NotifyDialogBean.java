/*
 * Wraps one MessageBean reference, stored as given by the constructor in a public, mutable field.
 */
package com.ixrono.app.datacenter.bean.eventbus;

import com.ixrono.app.datacenter.bean.MessageBean;

/**
 * 通知个人信息dialog 刷新页面
 */
public class NotifyDialogBean {

    public MessageBean messageBean ;

    public NotifyDialogBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
