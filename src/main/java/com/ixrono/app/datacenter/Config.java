/*
 * Global switches: server environment selector and logging flag, both mutable statics.
 */
package com.ixrono.app.datacenter;

public class Config {

    public static int  SERVER_ENVIRONMENT =  2;

    public static boolean LOG = false;

}
