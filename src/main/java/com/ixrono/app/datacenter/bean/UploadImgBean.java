/*
 * Tracks one image's upload state, its preview and its location.
 */
package com.ixrono.app.datacenter.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class UploadImgBean implements Serializable{
    public int planState; //0 默认显示，1处理中，2成功，3失败，4不需要重新识别
    /**
     * This field is transient, so it is not serialized and is null after deserialization.
     */
    public transient Bitmap bitmap;
    public int plan;
    public String filePath;
    public String netUrl;

}
