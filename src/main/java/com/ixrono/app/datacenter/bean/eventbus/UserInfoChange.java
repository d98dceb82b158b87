package com.ixrono.app.datacenter.bean.eventbus;

/**
 *通知其他页面用户信息发生了变化

 */

public class UserInfoChange {

}
