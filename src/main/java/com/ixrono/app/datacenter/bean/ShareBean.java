/*
 * Holds the title, icon, description, link and content used to share an item.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public String title;
    public String icon;
    public String desc;
    public String url;
    public String content;
}
