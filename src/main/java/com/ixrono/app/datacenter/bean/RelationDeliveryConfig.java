/*
 * Describes one delivery method: code is one of the SATATUS_ constants (1, 2 or 3), and name is
 * its display text.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class RelationDeliveryConfig implements Serializable {
    public static final int SATATUS_INVITE = 1;
    public static final int SATATUS_DELIVERY_FREE = 2;
    public static final int SATATUS_DELIVERY_CHARGE = 3;
    public int code;// 配送方式:1暂不邀约,2配送不收费,3配送收费
    public String name;
}
