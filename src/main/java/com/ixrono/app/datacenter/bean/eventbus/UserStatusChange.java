package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 用户登录或退出，告诉界面需要刷新了
 */
public class UserStatusChange {
    /**
     * Package-private with no getter, so only classes in this package can read the flag.
     */
    boolean isLogin;

    /**
     * @param isLogin true 用于登录成功通知 false 用于登录退出成功通知
     */
    public UserStatusChange(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
