package com.ixrono.app.datacenter.bean;

import java.util.Comparator;

/**
 * Sorts by price, then by year when prices compare equal.
 */
public class SortComparatorPrice implements Comparator<VehicleBean> {
    @Override
    public int compare(VehicleBean vehicleBean1, VehicleBean vehicleBean2) {
        // Prices are compared as numbers; the year decides only when they are equal.
        int orderCmp = Double.compare(vehicleBean1.carPrice, vehicleBean2.carPrice);
        if (orderCmp == 0) {
            // carYear defaults to an empty string; compared as text.
            orderCmp = vehicleBean1.carYear.compareTo(vehicleBean2.carYear);
        }
        return orderCmp;
    }
}
