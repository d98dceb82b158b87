package com.ixrono.app.datacenter.bean;

/**
 * 我的推荐Bean
 */
public class MyRecommendBean {

    public int recommend_register_reward; //手机号积分
    public int order_reward; //出单积分
    public String name; //公司名
    /**
     * Masked on the server side; the full number is not available from this bean.
     */
    public String mobile; //有中间四位隐藏的手机号
    public String register_time; //注册时间
    public int order_num; //出单数
    public int to_recommend_reward_total; //推荐积分总和 （可以获取）

    public String head_url; //头像链接
    public boolean show_mobile; //是否显示手机号
}
