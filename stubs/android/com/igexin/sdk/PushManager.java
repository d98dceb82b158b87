// Stands in for Getui's PushManager. initialize() starts the app's push service and registers:
// the client id is made once and kept in SharedPreferences; when it is first made it is sent to
// the registered GTIntentService (extra GTIntentService.EXTRA_CLIENT_ID).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager instance = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public void initialize(Context context, Class serviceClass) {
        context.startService(new Intent(context, serviceClass));
        if (getClientid(context) != null)
            return;
        String cid = UUID.randomUUID().toString().replace("-", "");
        prefs(context).edit().putString("clientid", cid).apply();
        // A service registered after this never hears the new id, since later calls find it
        // stored; Getui still delivers it then.
        if (intentService != null)
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
    }

    // Null until initialize() has registered.
    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    // There is no push server to report to: the receipt is logged.
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d(TAG, "feedback " + actionId + " for task " + taskId + ", message " + messageId);
        return taskId != null && messageId != null;
    }
}
