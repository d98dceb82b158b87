package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * banner数据
 */
public class BannerBean implements Serializable {
    public String picture;//图片
    public String jumpURL;//跳转地址
    public String jumpTitle;//跳转标题
    /**
     * jumpType 1 and 2 choose how the banner opens; isLogin 1 requires login before following the
     * jump.
     */
    public int jumpType;//跳转类型(1:手动输入进去的，走To项目;2:H5)
    public int isLogin;//是否登录才可以，1：登录；0：不登录
    public String shareTitle;//分享标题
    public String shareContent;//分享描述
    public String shareImgUrl;//分享图标
    public boolean is_show;//是否可见，true:当前绑定车牌可见
}
