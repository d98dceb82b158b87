/*
 * Holds no fields, and its only declared member is an empty public constructor.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 接收到一条消息
 */

public class NewMessage {

    public NewMessage() {}
}
