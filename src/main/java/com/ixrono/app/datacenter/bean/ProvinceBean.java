package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * Province with its cities; shortName is the key used to look it up.
 */
public class ProvinceBean {
    public String shortName; //简码	，下拉选择按照简码查找	varchar
    public String cityCode;
    public String cityName; //省名
    public List<CityBean> subCitys; //该省下的城市列表
}
