package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A commission row; detailsData holds table rows as arrays of cells.
 */
public class ProductCommissionBean implements Serializable {
    public String productName; //车险产品类型	String
    public String remarks; //佣金折合	String
    public String actRemarks; //备注	String
    public String actMsg; //是否达成	String
    /**
     * Each array is one table row of cells.
     */
    public ArrayList<ProductCommissionDetailBean []> detailsData;
}
