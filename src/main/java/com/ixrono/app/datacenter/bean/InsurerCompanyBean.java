/*
 * Wraps the list of insurance companies, one InsurerCompany per entry.
 */
package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * 保险公司集合
 */
public class InsurerCompanyBean {

    public List<InsurerCompany> insurerList;
}
