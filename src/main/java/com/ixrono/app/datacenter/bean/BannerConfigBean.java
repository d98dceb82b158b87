package com.ixrono.app.datacenter.bean;

import java.util.List;

/**
 * 邀请好友 - banner配置数据
 */
public class BannerConfigBean {
    public String inviteCode;//邀请码
    public int inviteNum;//已邀人数
    public double inviteSum;//邀请累计奖金
    public String instructions;//奖励说明
    /**
     * The banners list can be null or shorter than three entries, so index it only after a size
     * check.
     */
    public List<BannerBean> banners;//Banner配置（三张图片）
    public ActivityBean activity;//活动入口数据
}
