/*
 * Claims contact for an insurer: its id, logo resource id and phone number.
 */
package com.ixrono.app.datacenter.bean;

public class ClaimsBean {
    public String insureCom;//理赔公司id
    public int imgId;//理赔公司logo
    public String insureComPhone;//理赔公司电话
}
