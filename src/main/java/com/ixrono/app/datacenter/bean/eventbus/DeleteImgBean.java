/*
 * Carries one public int position, set through the constructor and left mutable.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 件数详情页面事件
 * 1.删除某一张
 */

public class DeleteImgBean {

    public int position ;

    public DeleteImgBean(int position) {
        this.position = position;

    }


}
