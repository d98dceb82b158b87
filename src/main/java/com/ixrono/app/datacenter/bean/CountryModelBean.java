package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * 市 DayCity
 */
public class CountryModelBean {
    public String name;//区名字
    /**
     * Names are inverted: this level is the district and the list holds cities.
     */
    public List<ProvinceModelBean> city;//市
}
