/*
 * One customer car: plate number and its policy expiry date.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;

public class CustomerCarBean  implements Serializable {
    public String car_no;//车牌号
    public String policy_expiration_date;//保单到期日
}
