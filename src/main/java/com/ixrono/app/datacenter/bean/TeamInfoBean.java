/*
 * Holds recommendation counts and points, all kept as strings, not numbers.
 */
package com.ixrono.app.datacenter.bean;

public class TeamInfoBean {
    public String recommend_register_num;   //推荐人数
    public String recommend_order_num; //推荐订单量
    public String recommend_point; //推荐积分
}
