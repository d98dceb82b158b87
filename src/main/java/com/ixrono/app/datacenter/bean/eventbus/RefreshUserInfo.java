package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 用户信息发生变化，告诉界面需要刷新了
 */
public class RefreshUserInfo {


}
