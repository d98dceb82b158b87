package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Chosen insurer, dates and coverages; dates use yyyy-MM-dd HH:mm:ss.
 */
public class SelectRiskInfoBean implements Serializable {
    public String prvId; //保险公司编码	string	保险公司id
    public String prvName; //保险公司名称	string	保险公司名称
    public String bizInsureStart;//商业险起保时间	string	格式:yyyy-MM-dd HH:mm:ss
    public String efcInsureStart;//交强险起保时间	string	格式:yyyy-MM-dd HH:mm:ss
    public String bizInsureEnd ; //商业险结束时间	String	格式:yyyy-MM-dd HH:mm:ss
    public String efcInsureEnd ;//交强险结束时间	String	格式:yyyy-MM-dd HH:mm:ss
    public List<BaoDanBean> riskList;//险种列表信息,包含投保信息、子险等信息
    /**
     * Holds one of the RISKLISTSOURCE_ values, 1 to 7.
     */
    public int riskListSource;//险种列表信息类型，取值见RISKLISTSOURCE_*
    public static final int RISKLISTSOURCE_ORDER = 0X1;
    public static final int RISKLISTSOURCE_OFFER = 0X2;
    public static final int RISKLISTSOURCE_POLICY = 0X3;
    public static final int RISKLISTSOURCE_RENEWAL_WKB = 0X4;
    public static final int RISKLISTSOURCE_RENEWAL_COMPANY = 0X5;
    public static final int RISKLISTSOURCE_CAR_WKB = 0X6;
    public static final int RISKLISTSOURCE_CAR_COMPANY = 0X7;

}
