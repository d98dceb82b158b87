/*
 * One energy type option, held as a numeric code and its description.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 能源种类
 */
public class EnergyTypeBean implements Serializable{
    public int code;//能源类型
    public String desc;//能源类型描述
}
