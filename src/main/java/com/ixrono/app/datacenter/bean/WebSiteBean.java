/*
 * Holds an outlet's name, full address and phone number, all as strings.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class WebSiteBean implements Serializable{
    public String name; //网点名称
    public String address; //	详细地址
    public String phone; //	网点电话

}
