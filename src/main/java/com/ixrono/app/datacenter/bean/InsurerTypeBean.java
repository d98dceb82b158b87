/*
 * Holds one selectable risk type on the quote screen: its code and names, its sub-options, its
 * selection flags, and the index of the chosen sub-option. mSubList holds the sub-options after
 * editing.
 */
package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报价 保险类型常量
 */
public class InsurerTypeBean implements Serializable{

    public String code;
    public String shotName;
    public String name;
    public String explain;
    public List<SubListBean> subList;
    public int insureType;
    public boolean select; // 是否选中
    public boolean isMustSelected;  //是否为系统必选项
    public String parentCode; //父节点编码
    public boolean bjSelect; //是否被必选项影响后系统修改成选中的

    //非强制险有可能有子项以及不计免赔，可能为0或1
    public int existSub;
    public int existNonDed;
    //当前多选项对应的下标
    public int curSelectIndex;
    //修改之后的子选项
    public List<SubListBean> mSubList;
}
