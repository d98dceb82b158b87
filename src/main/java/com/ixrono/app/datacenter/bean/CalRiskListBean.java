/*
 * Splits insurance types into three lists, main, additional and basic, each holding
 * CalInsurerTypeBean entries.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class CalRiskListBean implements Serializable {
    public List<CalInsurerTypeBean> main;//主险
    public List<CalInsurerTypeBean> addition;//附加险
    public List<CalInsurerTypeBean> basic;//基础险
}
