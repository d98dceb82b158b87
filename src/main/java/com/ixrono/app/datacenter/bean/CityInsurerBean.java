/*
 * One city as code, name and plate short name, using snake_case field names.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class CityInsurerBean implements Serializable{
    public String city_code;//城市代码
    public String city_name;//城市名称
    public String short_name;//城市车牌号
}
