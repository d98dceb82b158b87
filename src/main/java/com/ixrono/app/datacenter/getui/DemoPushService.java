package com.ixrono.app.datacenter.getui;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，由 SplashActivity 交给 PushManager.initialize
 */
public class DemoPushService extends PushService {
}
