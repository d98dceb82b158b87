package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * A labelled piece of text.
 */
public class SpecialBean implements Serializable{
    public String title; //标签详情	String
    public String content;//内容	String
}
