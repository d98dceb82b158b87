package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * config.json 配置文件内容解析
 */
public class ConfigBean {
    /**
     * Fixed placeholder text, not a real account.
     */
    public static final String WECHAT_NUMBER = "APP00000000000";//工程师微信号码

    public int isNeedGuide;//是否开启引导页 0不开启 1开启
    public String launch_picture;//启动页图片url
    public String coverage;//投保说明
    public List<String> banners;//轮播图集合
    public List<String> insurer_logos;//保险公司图片url
    public List<ShareText> shareTxt;//分享文字
    public WeChat wechat;//公众号 用于游戏跳转公众号
    public List<BannerBean> banners_config;//轮播图集合 
    public IntegralBean integral;
    public HotLine hotline;//客服电话
    public int serverVersion;//服务器版本
    public int renewalKey;//是否显示下次续保 0不显示 1显示
    public int checkQualificationStatus;//检测官方版本

    public BannerBean activity;//底部浮动图

    /**
     * The nested classes are non-static inner classes, so each instance keeps a reference to its
     * enclosing object.
     */
    public class HotLine {
        public String car;
        public String carCS;//长沙车险
        public String carGZ;//广州车险
        public String app;
        public String product;
    }

    public class ShareText {
        public String title;//分享标题
        public String content;//分享内容
    }

    public class WeChat {
        public String wechatID;//公众号ID
        /**
         * True means the account is disabled.
         */
        public boolean is_backup;//微信号是否禁用，true是禁用,false为没有禁用
    }
}
