/*
 * Gives a sub-coverage name with an integer flag marking it as the default.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class RiskSubBean implements Serializable {
    public String subKey; //子险种名	string
    public int is_default; //是否默认
}
