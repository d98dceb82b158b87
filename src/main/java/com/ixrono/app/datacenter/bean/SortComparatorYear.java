/*
 * Orders vehicles by model year, ascending, and breaks ties by reference price, ascending.
 */
package com.ixrono.app.datacenter.bean;

import java.util.Comparator;

public class SortComparatorYear implements Comparator<VehicleBean> {
    @Override
    public int compare(VehicleBean vehicleBean1, VehicleBean vehicleBean2) {
        // Years are compared as text, so "999" sorts after "1000"; a null carYear throws an
        // exception.
        int orderCmp = vehicleBean1.carYear.compareTo(vehicleBean2.carYear);
        if (orderCmp == 0) {
            // Same year: order by price, ascending.
            orderCmp = Double.compare(vehicleBean1.carPrice, vehicleBean2.carPrice);
        }
        return orderCmp;
    }
}
