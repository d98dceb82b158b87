/*
 * Holds a reply flag telling whether the user is already registered.
 */
package com.ixrono.app.datacenter.bean;

public class VerCodeBean {
    public boolean already_register; //此用户是否已注册
}
