/*
 * Pairs an ethnic group name with its numeric id for a selection list.
 */
package com.ixrono.app.datacenter.bean;

/**
 * 人伤审核信息中选取民族 对应bean
 */
public class NationBean {

    public String name;
    public int id;

}
