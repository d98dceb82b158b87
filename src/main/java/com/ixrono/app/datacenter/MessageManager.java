/*
 * Wraps the push-message database helper in a lazily created singleton and forwards adds, updates
 * and unread queries straight to it. The helper is built once from the application context, so
 * later getInstance calls ignore whichever context they pass.
 */
package com.ixrono.app.datacenter;

import android.content.Context;

import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.db.MessageDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息管理，存取都在 MessageDatabaseHelper
 */
public class MessageManager {

    private static MessageManager instance;
    private MessageDatabaseHelper helper;

    private MessageManager(Context context) {
        helper = MessageDatabaseHelper.getHelper(context.getApplicationContext());
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two managers.
     */
    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager(context);
        }
        return instance;
    }

    public void addMessage(MessageBean messageBean) {
        helper.add(messageBean);
    }

    public void updateMessage(MessageBean messageBean) {
        helper.update(messageBean);
    }

    public boolean hasUnReadMessage() {
        return helper.getUnReadMessageCount() > 0;
    }

    public boolean hasUnreadCountByType(int type) {
        return helper.hasUnReadUserMessageByType(type);
    }

    public List<MessageBean> getUnReadMessageListByType(int type) {
        return helper.getUnReadMessageListByType(type);
    }

    // 当前用户的全部消息，未登录为 null
    public ArrayList<MessageBean> getAllMessageList() {
        List<MessageBean> list = helper.queryAllMessage();
        // Copies into a new ArrayList so the caller gets a mutable list of its own; a null from
        // the helper is passed on as null.
        return list == null ? null : new ArrayList<MessageBean>(list);
    }
}
