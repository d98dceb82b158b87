/*
 * Holds one partner activity card: image link, keyword, title and description.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 伙伴活动bean
 */

public class PartnerActivityBean {
    public String imgUrl;

    public String keyword;

    public String title;

    public String desc;
}
