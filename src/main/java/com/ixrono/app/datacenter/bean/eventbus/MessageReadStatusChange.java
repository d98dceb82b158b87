package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 消息状态发生变化
 * 有消息已读了
 */

public class MessageReadStatusChange {
}
