/*
 * Pairs a name with a plain list of area strings.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

public class ProvinceModelBean {
    public String name;
    public List<String> area;
}
