package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class CalInsurerTypeBean implements Serializable {
    public String name;//险种名称
    public String code;//险种id
    /**
     * Defaults to 1, a main item; 3 is not listed among the values here.
     */
    public int insureType = 1;//保险种类 0：全部 1：主险 2：附加险 4：基础险
    public int existSub;//0：无子险 1：有子险
    public List<SubListBean> subList;//子险列表
    public int bjBaofei;//不计保费
    public int baofei;//保费
    public int existNonDed;//0：不存在不计免赔 1：存在不计免赔
    public String shotName;//名称
    public String parentCode;//主险ID
    /**
     * Defaults to selected, so a newly parsed item counts as chosen unless the server sends false.
     */
    public boolean isSelect = true;//1：选中 0：未选中 是否选中
    /**
     * True is the default here, while the 0/1 note names 0 as domestic, so check which meaning
     * callers rely on.
     */
    public boolean isGuoChan = true;//1：勾选国产 0：未勾选国产 是否勾选国产（主要用于车船税与交强车险）0为国产，1为进口 是否选中
    public int isSlider = 0;// 是否滑块
    public int index = 0;//第几个滑块位置
    /**
     * Paired with index; empty until a slider position is chosen.
     */
    public String baoe = "";//滑块对应的保额
    public boolean isZjj = false;//是否被占位的自己
    public String defaultBaoe = "";//默认保额
    public boolean isBasic = false;
    public boolean changeDefault = false;
    public boolean insIsSelect = false;
}
