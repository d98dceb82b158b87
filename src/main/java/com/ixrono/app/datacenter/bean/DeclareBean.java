package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 投保声明
 */
public class DeclareBean implements Serializable{
    /**
     * Insurer code 0 to 2.
     */
    public int type;//0:美亚 1:太平洋 2:英安
    public String prvId;//保险公司代码
    public String name;//名称
    public String url;//url
}
