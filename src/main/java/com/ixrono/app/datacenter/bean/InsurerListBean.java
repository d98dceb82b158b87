/*
 * Pairs a list of insurance companies with the risk list that goes with them.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保险公司集合及险种信息
 */
public class InsurerListBean implements Serializable {

    public ArrayList<InsurerCompany> insurerList;
    public RiskListBean riskList;
}
