/*
 * ORMLite-mapped row of the hostuser table holding the signed-in user. uid is the id column, so
 * each user ID has at most one row, and UserManager updates or inserts by it.
 */
package com.ixrono.app.datacenter.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本机登录用户，登录接口返回 token、uid、level，其余由用户信息补全
 */
@DatabaseTable(tableName = "hostuser")
public class HostUserBean {
    /**
     * A default bean has uid 0, which UserManager treats as logged out and never saves.
     */
    @DatabaseField(id = true)
    public long uid;
    @DatabaseField
    public String token;
    @DatabaseField
    public int level;
    @DatabaseField
    public String mobile;
    @DatabaseField
    public String nickName;
    @DatabaseField
    public String name; //真实姓名
    @DatabaseField
    public String headUrl;
    @DatabaseField
    public int authStatus; //0未填写 1已填写 2认证失败 3已认证
    @DatabaseField
    public String reason; //认证失败原因
    @DatabaseField
    public int qualificationStatus;

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public int getLevel() {
        return level;
    }
}
