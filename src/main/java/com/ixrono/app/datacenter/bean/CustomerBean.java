package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerBean implements Serializable {
    /**
     * Follow-up state codes 0 to 5.
     */
    public int type;//跟进状态 0:未上传理赔失败 1:邀请未成功 2:已超过2年 3:即将一年 4:40天内有效 5:老用户
    public String name;//客户姓名
    public List<CustomerCarBean> car_list;//车牌号列表
    public String birthday;//出生日期
    public String card;//身份证号
    public String car_area;//车辆归属
    public String recent_policy_expiration_date;//最近一张保单到期日
    public String sex;//性别
    public String car_no;//车牌号
    public String mobile;//手机号

    //排序添加的字段
    public String sortLetters;//排序首字母
}
