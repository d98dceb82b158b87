// Stands in for Udesk's UdeskSDKManager. The customer-service chat is a remote service that is
// not here: the manager keeps who the user is and the last chat asked for, and opens no chat.
package cn.udesk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UdeskSDKManager {
    private static final UdeskSDKManager instance = new UdeskSDKManager();
    private String token;
    private Map<String, String> userInfo = new HashMap<>();
    private String lastGroupId;

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void setUserInfo(Context context, String token, Map<String, String> info) {
        this.token = token;
        this.userInfo = new HashMap<>(info);
    }

    public void logoutUdesk() {
        token = null;
        userInfo.clear();
    }

    public void lanuchChatByGroupId(Context context, String groupId) {
        lastGroupId = groupId;
        Log.i("UdeskSDKManager", "chat with group " + groupId + " asked by " + token + ": no chat service here");
    }

    public String getLastGroupId() {
        return lastGroupId;
    }
}
