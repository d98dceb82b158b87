// Stands in for Getui's GTIntentService: the app's subclass hears the push service through it.
// Everything arrives as an Intent started on the subclass; each extra present calls its callback
// on the main thread (in this order):
//   "pid" int                           -> onReceiveServicePid
//   "clientid" String                   -> onReceiveClientId
//   "online" boolean                    -> onReceiveOnlineState
//   "cmd_action" String, "cmd_result"   -> onReceiveCommandResult
//   "payload" byte[] or String (its default-charset bytes), with optional "taskid", "messageid", "appid"
//                                       -> onReceiveMessageData (a pass-through push)
//   "notification" "arrived"|"clicked", with "taskid", "messageid", "title", "content"
//                                       -> onNotificationMessageArrived / Clicked
// e.g. new Intent(ctx, DemoIntentService.class).putExtra("payload", json).putExtra("taskid", "t1")
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_PID = "pid";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_ONLINE = "online";
    public static final String EXTRA_CMD_ACTION = "cmd_action";
    public static final String EXTRA_CMD_RESULT = "cmd_result";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_TASK_ID = "taskid";
    public static final String EXTRA_MESSAGE_ID = "messageid";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_NOTIFICATION = "notification";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            dispatch(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void dispatch(Intent intent) {
        String taskId = intent.getStringExtra(EXTRA_TASK_ID);
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        if (intent.hasExtra(EXTRA_PID))
            onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
        if (intent.hasExtra(EXTRA_CLIENT_ID))
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        if (intent.hasExtra(EXTRA_ONLINE))
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        if (intent.hasExtra(EXTRA_CMD_ACTION))
            onReceiveCommandResult(this, new GTCmdMessage(intent.getStringExtra(EXTRA_CMD_ACTION),
                    intent.getStringExtra(EXTRA_CMD_RESULT)));
        if (intent.hasExtra(EXTRA_PAYLOAD)) {
            Object payload = intent.getExtras().get(EXTRA_PAYLOAD);
            byte[] bytes = payload instanceof String ? ((String) payload).getBytes() : (byte[]) payload;
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_APP_ID), taskId, messageId,
                    bytes, getPackageName(), PushManager.getInstance().getClientid(this)));
        }
        if (intent.hasExtra(EXTRA_NOTIFICATION)) {
            GTNotificationMessage msg = new GTNotificationMessage(taskId, messageId,
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT));
            if ("clicked".equals(intent.getStringExtra(EXTRA_NOTIFICATION)))
                onNotificationMessageClicked(this, msg);
            else
                onNotificationMessageArrived(this, msg);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
