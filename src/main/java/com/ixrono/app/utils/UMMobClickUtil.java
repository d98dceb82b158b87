/*
 * Reports analytics events through the Umeng MobclickAgent, either as a plain count or with a
 * duration value attached.
 */
package com.ixrono.app.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟统计，事件 id 见 Constants.UMStatistics
 */
public class UMMobClickUtil {

    public static void setMobClickAgent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 计时事件，值为 start 到 end 的毫秒数
     */
    public static void setMobClickAgentValue(Context context, String eventId, long start, long end) {
        // Sends an empty attribute map, and the elapsed milliseconds are narrowed to int: start
        // 1000 and end 3500 give 2500.
        MobclickAgent.onEventValue(context, eventId, new HashMap<String, String>(), (int) (end - start));
    }
}
