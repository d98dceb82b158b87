/*
 * Adds a list of commission entries to the fields inherited from BaseBean.
 */
package com.ixrono.app.datacenter.bean;

import java.util.ArrayList;

public class ProductCommissionListBean extends BaseBean {
    public ArrayList<ProductCommissionBean> result;
}
