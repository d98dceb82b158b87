package com.ixrono.app.datacenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home Banner数据
 */
public class HomeDataBean {
    public Banner banner;
    public String title;//标题
    public List<HotInsureBean> mainInsureList;//主险集合
    public List<HotInsureListBean> activityList;//更多险种集合

    public class Banner {
        public List<BannerBean> banners_config;//轮播图集合
    }

    public class HotInsureListBean implements Serializable{
        /**
         * 0, 1 and 3; 2 is not listed.
         */
        public int type;//0主险 1次险 3特约险
        public String desc;//类型描述
        public List<HotInsureBean> activities;//热销险种集合
    }
}
