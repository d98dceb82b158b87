/*
 * Groups coverage types into lists: basic is required, and main and addition are optional.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class RiskListBean implements Serializable {
    public List<InsurerTypeBean> basic;//基础险，必选
    public List<InsurerTypeBean> main;//主险 可选
    public List<InsurerTypeBean> addition; //附加险可选
}
