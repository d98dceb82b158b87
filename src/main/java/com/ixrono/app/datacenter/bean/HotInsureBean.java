package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 热销险种数据类
 */
public class HotInsureBean implements Serializable {
    public String proCode;//产品code
    public String picURL;//险种图片URL
    public String picURL2;//详情页顶部险种图片URL
    public String proDesc;//险种描述1（主）
    public String proDesc2;//险种描述2
    public String proDesc3;//险种描述3
    /**
     * A string "0" or "1", unlike the int isLogin in BannerBean.
     */
    public String isLogin;//险种是否需要登录 0否，1是
    public String proName;//险种名称
    public String jumpURL;//跳转话术
    public String model;//跳转C端地址
    public long proSum;//浏览数
    public String jumpTitle;//跳转标题
    public String unit;//价格单位
    public String promotionFee;//标注保费
    public String shareTitle;//分享标题名
    public String shareContent;//分享对应内容
    public String shareImgUrl;//分享图标地址
}
