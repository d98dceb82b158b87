/*
 * Pairs an image id with a selection flag; the constructor sets both.
 */
package com.ixrono.app.datacenter.bean;

public class SelectPicBean {
    public long imgID;
    public boolean select;

    public SelectPicBean(long imgID, boolean select) {
        this.imgID = imgID;
        this.select = select;
    }
}
