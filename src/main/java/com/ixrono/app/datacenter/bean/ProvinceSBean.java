/*
 * Gives a province's id and name, with its cities each holding an id and a name.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class ProvinceSBean {

    public int id;
    public String provinceName;
    public List<CitySBean> citylist;

    public class CitySBean {
        public int id;
        public String cityName;
    }
}
