/*
 * Holds only the name read from a scanned ID card front.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class IDCardFrontBean implements Serializable {
    //扫描的身份证图片
    public String name;
}
