/*
 * Holds one string that is fixed at construction, has no setter, and is read back unchanged
 * through getData.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 *  scheme
 */
public class SchemeData {

    private  String schemeData ;


    public SchemeData(String schemeData) {
        this.schemeData = schemeData;
    }

    public String getData() {
        return schemeData;
    }


}
