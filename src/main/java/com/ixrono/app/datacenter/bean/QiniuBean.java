/*
 * Holds an upload token, bucket, zone and visit domain for file storage.
 */
package com.ixrono.app.datacenter.bean;

public class QiniuBean {
    public String token;
    public String bucket;
    public String zone;
    public String visitDomian;
}
