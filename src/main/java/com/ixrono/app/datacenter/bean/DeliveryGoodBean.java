package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 快递公司数据
 */
public class DeliveryGoodBean implements Serializable{
    public int id;//快递id
    public String name;//快递名称
    /**
     * Server default flag; select mirrors the local radio choice.
     */
    public int is_default;//是否默认设置 1：是 0：否
    public boolean select;//本地处理（单选框）
}
