/*
 * Keeps one cached HostUserBean for the signed-in user, loaded lazily from its database helper on
 * first access and written back after each change. The level is the exception: it is stored in
 * shared preferences, and getLevel reads only that, not the bean's level field. The static setters
 * change the cached bean and then call save(), which persists only when uid is positive, so a
 * logged-out user's edits stay in memory. clearUserInfo deletes the stored row and swaps in a
 * fresh empty bean.
 */
package com.ixrono.app.datacenter;

import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.HostUserBean;
import com.ixrono.app.datacenter.bean.ProvinceBean;
import com.ixrono.app.datacenter.bean.UserInfoBean;
import com.ixrono.app.datacenter.db.HostUserDatabaseHelper;
import com.ixrono.app.datacenter.http.LoginHttpImp;
import com.ixrono.app.utils.SharedPreferenceUtil;

/**
 * 当前登录用户，保存在 hostuser.db；未登录时 uid 为 0
 */
public class UserManager {

    private static HostUserDatabaseHelper db;
    private static HostUserBean user;

    /**
     * Built lazily through GDApplication.getContext(), so nothing here may run before
     * GDApplication.onCreate sets the context.
     */
    private static HostUserDatabaseHelper db() {
        if (db == null) {
            db = HostUserDatabaseHelper.getHelper(GDApplication.getContext());
        }
        return db;
    }

    /**
     * Queries the database only while the cache is empty. With no stored row it falls back to a
     * new bean whose uid is 0, so the getters never see a null user.
     */
    private static synchronized HostUserBean user() {
        if (user == null) {
            user = db().queryHostUser();
            if (user == null) {
                user = new HostUserBean();
            }
        }
        return user;
    }

    // Only a logged-in user (uid > 0) is written to the database.
    private static void save() {
        // Tries an update first and inserts only when no row was updated. For example, the first
        // save after login finds no row for the new uid, so it inserts one.
        if (user().uid > 0 && db().updateHostUser(user) <= 0) {
            db().insertHostUser(user);
        }
    }

    public static boolean isLogin() {
        return getUserID() > 0;
    }

    public static void saveUserInfo(String token, long uid, String mobile, int level) {
        HostUserBean u = user();
        u.token = token;
        u.uid = uid;
        u.mobile = mobile;
        u.level = level;
        save();
        // Writes the preference too, because getLevel reads the level from there.
        setLevel(level);
    }

    public static void saveUserDetail(UserInfoBean bean) {
        HostUserBean u = user();
        u.mobile = bean.mobile;
        u.nickName = bean.nickname;
        u.name = bean.name;
        u.headUrl = bean.header;
        u.level = bean.level;
        u.authStatus = bean.authority_status;
        u.reason = bean.reason;
        u.qualificationStatus = bean.qualificationStatus;
        save();
        setLevel(bean.level);
    }

    // 级别存于 SP 的 level（激活合伙人时 PartnerFragment 直接写它）
    private static void setLevel(int level) {
        SharedPreferenceUtil.setInt(GDApplication.getContext(), Constants.PreferenceFiled.USER_LEVEL, level);
    }

    public static synchronized void clearUserInfo() {
        if (user().uid > 0) {
            // Runs before the cache is replaced, because the delete is given the current bean.
            db().deleteHostUser(user);
        }
        user = new HostUserBean();
        setLevel(0);
    }

    public static void saveUserMobile(String mobile) {
        user().mobile = mobile;
        save();
    }

    public static void saveUserNickName(String nickName) {
        user().nickName = nickName;
        save();
    }

    public static void setUserAuthStatus(int status) {
        user().authStatus = status;
        save();
    }

    public static String getToken() {
        return user().token;
    }

    public static long getUserID() {
        return user().uid;
    }

    public static String getUserMobile() {
        return user().mobile;
    }

    public static int getLevel() {
        return SharedPreferenceUtil.getInt(GDApplication.getContext(), Constants.PreferenceFiled.USER_LEVEL);
    }

    public static String getUserNickName() {
        return user().nickName;
    }

    public static String getUserRealName() {
        return user().name;
    }

    public static String getUserHeadUrl() {
        return user().headUrl;
    }

    public static int getUserAuthStatus() {
        return user().authStatus;
    }

    public static String getUserAuthReason() {
        return user().reason;
    }

    public static int getQualificationStatus() {
        return user().qualificationStatus;
    }

    // 绑定个推 clientId，未登录时由登录成功后再绑定
    public static void bindPushCid(String cid) {
        if (isLogin()) {
            LoginHttpImp.bindCid(cid);
        }
    }

    // 清除按城市编码缓存的保险公司列表（见 CarHttpImp.getInsureComListByCity）
    public static void clearCompanyCache() {
        // Walks every province and city in GDApplication.cityList and writes an empty string under
        // each city code; an empty cityList clears nothing.
        for (ProvinceBean province : GDApplication.cityList) {
            for (CityBean city : province.subCitys) {
                SharedPreferenceUtil.setString(GDApplication.getContext(), city.cityCode, "");
            }
        }
    }
}
