/*
 * Name and code pair for a city, set once through the constructor.
 */
package com.ixrono.app.datacenter.bean;

public class CityModelBean {
    public String name;//城市名称
    public String code;//城市code码

    public CityModelBean(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
