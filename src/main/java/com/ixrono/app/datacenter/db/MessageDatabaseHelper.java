/*
 * Stores messages in a SQLite table through ORMLite and answers message queries scoped either to
 * the signed-in user or to type-1 rows. One static helper is shared through getHelper, which
 * counts callers, and close releases the database only when that count returns to zero.
 * User-scoped queries read UserManager.getUserID and skip the database when the id is not
 * positive. Depending on the method, they then return null, an empty list or zero. The type-1
 * queries never filter by userId, and state 1 is the value the unread methods count. Raising
 * DATABASE_VERSION drops the table, so stored messages are lost on upgrade.
 */
package com.ixrono.app.datacenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.MessageBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageDatabaseHelper extends OrmLiteSqliteOpenHelper{
    private static final String DATABASE_NAME = "message.db";
    private static final int DATABASE_VERSION = 8;
    private Dao<MessageBean, Long> messageDao = null;
    private static MessageDatabaseHelper helper = null;

    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * The constructor is public, so an instance built here is separate from the shared one that
     * getHelper returns.
     */
    public MessageDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. Every call raises the
     * use counter.
     */
    public static synchronized MessageDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new MessageDatabaseHelper(context);
        }
        usageCounter.incrementAndGet();
        return helper;
    }


    /**
     * Creates the DAO once and caches it until close sets it back to null.
     */
    public synchronized Dao<MessageBean, Long> getMessageDao() throws SQLException {
        if (messageDao == null) {
            messageDao = getDao(MessageBean.class);
        }
        return messageDao;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTable(connectionSource, MessageBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors when the table is absent, and any other SQL failure
            // is rethrown as an unchecked exception.
            TableUtils.dropTable(connectionSource, MessageBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    public void add(MessageBean messageBean) {
        try {
            // Failures are printed, not reported, so callers cannot tell whether the row was
            // stored.
            getMessageDao().create(messageBean);
            Log.e("MessageDatabaseHelper", "add ok");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(MessageBean messageBean) {
        try {
            getMessageDao().delete(messageBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(MessageBean messageBean) {
        try {
            getMessageDao().update(messageBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void queryById(long msgId) {
        try {
            getMessageDao().queryForId(msgId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      以下为业务代码
    ///////////////////////////////////////////////////////////////////////////

    //查询对应用户的最新一条消息
    public MessageBean getFirstUserMessageByType(int type) {
        // Returns the newest message of the given type for the current user. Returns null when the
        // user id is not positive, when no row matches, or when the query fails.
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                MessageBean queryDb = getMessageDao().queryBuilder().limit(1l).orderBy("timestamp", false)
                        .where().eq("userId", userId).and().eq("type", type).queryForFirst();
                return queryDb;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //查询系统最新一条消息
    public MessageBean getFirstSysMessage() {
        MessageBean queryDb = null;
        try {
            // Has no userId filter, so a type-1 row stored under any user can be returned.
            queryDb = getMessageDao().queryBuilder().limit(1l).orderBy("timestamp", false).
                    where().eq("type", 1).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryDb;
    }

    // 查询为用户的未读消息
    public List<MessageBean> getUnReadMessageListByType(int type){
        // Starts as an empty list, so a logged-out user or a failed query yields an empty list
        // rather than null.
        List<MessageBean> list = new ArrayList<>();
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                list = getMessageDao().queryBuilder().
                        where().eq("userId", userId).and().eq("state", 1).and().eq("type", type).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  list;
    }

     //查询用户未读消息数量
    public int getUnReadUserMessageCountByType(int type) {
        // The user id is checked again before delegating, and getUnReadMessageListByType never
        // returns null here, so size() cannot throw. Example: three stored rows with this user,
        // this type and state 1 give 3.
        if(UserManager.getUserID() > 0){
            // 用户已登录
            List<MessageBean> list = getUnReadMessageListByType(type);
            return list.size();
        }
        return 0;
    }


    //查询用户未读消息数量
    public int getUnReadMessageCount() {
        // Counts state-1 rows of every type for the current user, so type-1 rows are included only
        // when their userId matches.
        int count = 0;
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                List<MessageBean> list = getMessageDao().queryBuilder().
                        where().eq("userId", userId).and().eq("state", 1).query();
                count = list.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }


    //查询系统未读消息数量
    public int getUnReadSysMessageCount() {
        // Counts state-1, type-1 rows across all users by loading the whole list rather than
        // running a count query.
        int count = 0;
        try {
            List<MessageBean> list = getMessageDao().queryBuilder().
                    where().eq("state", 1).and().eq("type", 1).query();
            count = list.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    //是否有未读消息
    public boolean hasUnReadUserMessageByType(int type) {
        return getUnReadUserMessageCountByType(type) > 0;
    }

    //是否有未读系统消息
    public boolean hasUnReadSysMessage() {
        return getUnReadSysMessageCount() > 0;
    }

    //获得用户当前消息类型
    public List<MessageBean> queryUserMessageListByType(int type) {
        // Sorted newest first. Returns null, not an empty list, when the user id is not positive
        // or the query fails, so callers must check for null.
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                List<MessageBean> list = getMessageDao().queryBuilder().orderBy("timestamp", false).
                        where().eq("userId", userId).and().eq("type", type).query();
                return list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获得系统消息
    public List<MessageBean> querySysMessageList() {
        // Returns every type-1 row regardless of user, newest first, or null when the query fails.
        List<MessageBean> list = null;
        try {
            list = getMessageDao().queryBuilder().orderBy("timestamp", false).
                    where().eq("type", 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //分页查询指定消息类型的消息
    public List<MessageBean> queryPageByType(int type, long PageSize, long pageIndex) {
        // pageIndex is zero-based. Example: with PageSize 20 and pageIndex 2 the offset is 40,
        // which returns rows 41 to 60 of the user's newest-first list of that type. Returns null
        // when logged out or on failure.
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                List<MessageBean> list = getMessageDao().queryBuilder().orderBy("timestamp", false).
                        offset(pageIndex*PageSize).
                        limit(PageSize).where().eq("userId", userId).and().eq("type", type).query();
                return list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获得当前用户所有消息
    public List<MessageBean> queryAllMessage() {
        // Returns every type for the current user, newest first, or null when logged out or on
        // failure.
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                List<MessageBean> list = getMessageDao().queryBuilder().orderBy("timestamp", false).
                        where().eq("userId", userId).query();
                return list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //分页查询当前用户所有消息
    public List<MessageBean> queryAllMessageByPage(long PageSize, long pageIndex) {
        // Uses the same zero-based paging as queryPageByType, without the type filter. Example:
        // PageSize 10 with pageIndex 0 returns the ten newest rows.
        try {
            long userId = UserManager.getUserID();
            if(userId > 0){
                List<MessageBean> list = getMessageDao().queryBuilder().orderBy("timestamp", false).
                        offset(pageIndex*PageSize).
                        limit(PageSize).where().eq("userId", userId).query();
                return list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据 messageid 查询消息
     * @param msgId
     */
    public MessageBean queryMessageById(String msgId) {
        // Matches the msgid column rather than the numeric DAO id, and returns the first match or
        // null.
        MessageBean queryDb = null;
        try {
            queryDb = getMessageDao().queryBuilder().limit(1l).where().eq("msgid", msgId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return queryDb;
    }

    /**
     * 根据 messageid 删除消息
     * @param msgId 消息id
     */
    public void deleteMessageByMsgId(String msgId) {
        // Looks the row up first, so an unknown msgid does nothing. Only the first matching row is
        // deleted.
        MessageBean queryMsg = queryMessageById(msgId);
        if(queryMsg != null){
            delete(queryMsg);
        }
    }

    /**
     * Only the close that balances the last getHelper releases the database, and clearing helper
     * and messageDao makes the next getHelper build a fresh helper.
     */
    @Override
    public void close() {
        if (usageCounter.decrementAndGet() == 0) {
            super.close();
            messageDao = null;
            helper = null;
        }
    }

}
