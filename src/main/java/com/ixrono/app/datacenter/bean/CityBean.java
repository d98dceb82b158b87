/*
 * One city with name, code, short name and online flag, where 1 means online; the four constants
 * are fixed cityCode strings for specific cities.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

/**
 * 城市数据
 */
public class CityBean implements Serializable {
    public static final String CITY_CODE_J = "110000";//北京
    public static final String CITY_CODE_SC = "510100";//成都
    public static final String CITY_CODE_GZ = "440100";//广州
    public static final String CITY_CODE_CS = "430100";//长沙

    public String cityName;//城市名称
    public String cityCode;//城市编码
    public String shortName;//城市简称，例：京
    public int isOnline;//是否上线，1上线
}
