/*
 * An id and name pair; ComConfigBean lists owner types and use properties with it.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class CarUsed implements Serializable{
    public int id;//车用途id
    public String name;//车用途名称
}
