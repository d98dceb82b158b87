/*
 * Plain contact and address record; DeliveryInfoBean copies these six fields to and from its
 * same-named fields.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 户籍地址数据类
 */
public class AddressInfoBean implements Serializable {
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String address;
}
