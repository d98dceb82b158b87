/*
 * Holds a total count and the list of recommendation entries.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendListBean implements Serializable{
    public int total;
    public ArrayList<MyRecommendBean> list;
}
