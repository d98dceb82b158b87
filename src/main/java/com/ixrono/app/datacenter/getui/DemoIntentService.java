/*
 * Receives push-SDK callbacks as a GTIntentService and turns each pass-through payload into a
 * MessageBean that is stored, broadcast and shown. onReceiveMessageData acknowledges the message,
 * parses the JSON payload with fastjson, posts type-specific EventBus events, saves the bean
 * through MessageManager, then either posts a NotifyDialogBean when the app is in the foreground
 * or calls showNotify to raise a system notification. showNotify picks the activity to open from
 * the bean's type, stype and jumpType, and derives a notification id so that related messages
 * replace each other. onReceiveClientId binds the push client id to the user, while the remaining
 * callbacks only log or do nothing.
 */
package com.ixrono.app.datacenter.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixrono.app.R;
import com.ixrono.app.base.MainActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.bean.eventbus.EPointChange;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.NotifyDialogBean;
import com.ixrono.app.datacenter.bean.eventbus.OfferListRefresh;
import com.ixrono.app.datacenter.bean.eventbus.XuBaoEventBus;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.partner.MyTeamActivity;
import com.ixrono.app.tab.zone.MyCustomerAct;
import com.ixrono.app.tab.zone.RealNameActivity;
import com.ixrono.app.tab.zone.account.AccountInfoActivity;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 继承 GTIntentService 接收来⾃自 GetuiSdk 的消息， onReceiveMessageData 处理透传消息
 */
public class DemoIntentService extends GTIntentService {

    /**
     * Log tag shared by the android.util.Log calls and the LogUtil call in this class.
     */
    private static final String TAG = "GetuiSdkDemo";

    private static int cnt;

    /**
     * Only logs the pid of the SDK's service process; nothing here keeps it.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * Called for each pass-through message. It returns without storing, showing or posting a
     * read-status event in two cases: a null payload, and a type 2 message with stype 206.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

        // A null payload is only logged; the feedback call above has already been sent for it.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, which on Android is UTF-8.
            String data = new String(payload);
            LogUtil.d(TAG, "接收推送数据 : " + data);
            MessageBean msgBean;
            // Any exception from parsing or from the two assignments lands in the catch. The catch
            // keeps the raw text as both title and content with type 1. That fallback bean gets no
            // state or userId, and because it is type 1 it is still shown when nobody is logged
            // in.
            try {
                msgBean = JSON.parseObject(data, MessageBean.class);
                // state and userId are stamped locally, so any values the payload carried for them
                // are overwritten.
                msgBean.state = 1;
                msgBean.userId = UserManager.getUserID();
            } catch (Exception e) {
                msgBean = new MessageBean();
                msgBean.title = data;
                msgBean.content = data;
                msgBean.type = 1;
                e.printStackTrace();
            }

            // Types 3 and 6 only post a refresh event and then carry on to the normal
            // store-and-notify path below. Type 2 with stype 206 posts its content as an
            // XuBaoEventBus event and stops there, so it is never stored or shown.
            if (msgBean.type == 3) {
                //积分变动
                EventBus.getDefault().post(new EPointChange(true));
            } else if (msgBean.type == 6) {
                EventBus.getDefault().post(new OfferListRefresh(true));
            } else if (msgBean.type == 2 && msgBean.stype == 206) {
                EventBus.getDefault().post(new XuBaoEventBus(msgBean.content));
                return;
            }
            // Every message that reaches this line is stored before any display decision,
            // including messages that are then not shown because the user is logged out.
            MessageManager.getInstance(context).addMessage(msgBean);
            // When logged in, every message is shown. When logged out, only type 1 is shown, and
            // that includes unparseable payloads.
            if (UserManager.isLogin()) {
                //已登录：前台弹窗，后台发通知
                if (ActivityManager.getInstance().isAppOnForeground(getApplicationContext())) {
                    EventBus.getDefault().post(new NotifyDialogBean(msgBean));
                } else {
                    showNotify(context, msgBean);
                }
            } else {
                // Messages of other types are stored but not displayed while logged out.
                if (msgBean.type == 1) {
                    if (ActivityManager.getInstance().isAppOnForeground(getApplicationContext())) {
                        EventBus.getDefault().post(new NotifyDialogBean(msgBean));
                    } else {
                        showNotify(context, msgBean);
                    }
                }
            }
            // Posted for every stored message, whether or not it was displayed, so listeners hear
            // of each new entry in MessageManager.
            EventBus.getDefault().post(new MessageReadStatusChange());
        }
    }

    /**
     * Called when the SDK reports this device's client id. Each report is passed to
     * UserManager.bindPushCid, with no check for a repeated value.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        UserManager.bindPushCid(clientid);
    }

    /**
     * Only logs the online state; nothing here reacts to going offline.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * Only logs the command result.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
    }

    /**
     * Left empty, so notification-type messages are neither stored nor shown by this service; only
     * pass-through messages are handled, in onReceiveMessageData.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * Clicks on SDK-built notifications are ignored here; taps on notifications from showNotify go
     * through their own PendingIntent instead.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * Builds and posts a notification for msgBean whose tap opens a screen chosen by type: 2 opens
     * order detail (or the main screen for stype 206), 3 opens the account screen, 4 the team
     * screen, 5 the real-name screen when jumpType is 4 and the customer list otherwise, 6 offer
     * detail, and anything else the main screen.
     */
    private void showNotify(Context context, MessageBean msgBean) {
        NotificationManager manager = (NotificationManager)
                context.getSystemService(NOTIFICATION_SERVICE);
        Intent intent;
        // Only types 2 and 6 pass jumpId as the "code" extra, and only the order-detail intent
        // also sets fromPush.
        switch (msgBean.type) {
            case 2:
                //订单详情
                if (msgBean.stype == 206) {//客户续保
                    intent = new Intent(context, MainActivity.class);
                } else {
                    intent = new Intent(context, OrderDetailAct.class);
                    intent.putExtra("code", msgBean.jumpId);
                    intent.putExtra("fromPush", true);
                }
                break;
            case 3:
                //账户
                intent = new Intent(context, AccountInfoActivity.class);
                break;
            case 4:
                //团队
                intent = new Intent(context, MyTeamActivity.class);
                break;
            case 6://报价详情
                intent = new Intent(context, OfferDetailActivity.class);
                intent.putExtra("code", msgBean.jumpId);
                break;
            case 5:
                // jumpType is consulted only for type 5.
                if (msgBean.jumpType == 4) {
                    intent = new Intent(context, RealNameActivity.class);
                    break;
                }
                intent = new Intent(context, MyCustomerAct.class);
                break;
            default:
                intent = new Intent(context, MainActivity.class);
                break;
        }
        // This uses request code 0 with FLAG_UPDATE_CURRENT. Intents that target the same activity
        // match as one PendingIntent because extras are not part of that match, so the newest
        // extras replace those held by an earlier notification for that activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The ticker text is fixed. Title and content come straight from the bean, so a fallback
        // bean shows the raw payload in both.
        Notification notification = new Notification.Builder(context).setSmallIcon(R.mipmap.app_logo)
                .setTicker("风火轮:您有新短消息，请注意查收！").setContentTitle(msgBean.title)
                .setContentText(msgBean.content).setContentIntent(pendingIntent).build();
        // Removes the notification from the shade when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // notify replaces any visible notification with the same id, so messages of one stype with
        // a short or missing jumpId collapse into a single notification.
        int notifyId = msgBean.stype;
        if (!StringUtil.isNull(msgBean.jumpId)) {
            int len = msgBean.jumpId.length();
            // For jumpId longer than 6 chars, id = stype followed by its last 4 chars, e.g. stype
            // 201 and jumpId "ORD1234567" give 2014567. Those 4 chars must be digits and the
            // result must fit in an int, or the id stays stype.
            if (len > 6) {
                String str = msgBean.stype + msgBean.jumpId.substring(len - 4, len);
                try {
                    notifyId = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    notifyId = msgBean.stype;
                }
            }
        }
        manager.notify(notifyId, notification);
    }
}
