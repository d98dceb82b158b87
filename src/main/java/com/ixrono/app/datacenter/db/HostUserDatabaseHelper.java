/*
 * Stores the host user record in its own SQLite database through ORMLite, behind one shared static
 * helper. getHelper creates the helper on first use and counts callers. close releases the
 * database, and clears the DAO and the instance, only when that count falls back to zero. The
 * query and write methods all go through the lazily built DAO. They report SQL failures by
 * printing them and returning false, null or -1.
 */
package com.ixrono.app.datacenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ixrono.app.datacenter.bean.HostUserBean;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HostUserDatabaseHelper extends OrmLiteSqliteOpenHelper{
        private static final String DATABASE_NAME = "hostuser.db";
        private static final int DATABASE_VERSION = 1;
        private Dao<HostUserBean, Long> hostUserDao = null;
        private static HostUserDatabaseHelper helper = null;

        private static final AtomicInteger usageCounter = new AtomicInteger(0);


        /**
         * The constructor is private, so code outside this class can obtain an instance only
         * through getHelper.
         */
        private HostUserDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Synchronized so that concurrent first calls create only one helper. Every call raises
         * the use counter.
         */
        public static synchronized HostUserDatabaseHelper getHelper(Context context) {
            if (helper == null) {
                helper = new HostUserDatabaseHelper(context);
            }
            usageCounter.incrementAndGet();
            return helper;
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
            try {
                TableUtils.createTable(connectionSource, HostUserBean.class);
            } catch (SQLException e) {
            e.printStackTrace();
            }
        }

        /**
         * Drops and recreates the table on any version change, which discards the stored user.
         * Other SQL errors propagate as unchecked exceptions.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            try {
                TableUtils.dropTable(connectionSource, HostUserBean.class, true);
                onCreate(sqLiteDatabase, connectionSource);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Builds the DAO on the first call and caches it until close clears it. Unlike the other
         * helpers' DAO getters, this one is not synchronized.
         */
        public Dao<HostUserBean, Long> getHostUserDao() throws SQLException {
            if (hostUserDao == null) {
                hostUserDao = getDao(HostUserBean.class);
            }
            return hostUserDao;
        }

        /**
         * Only the close that balances the last getHelper releases the database, and clearing
         * helper and hostUserDao makes the next getHelper build a fresh helper.
         */
        @Override
        public void close() {
            if (usageCounter.decrementAndGet() == 0) {
                super.close();
                hostUserDao = null;
                helper = null;
            }
        }

    // 是否存在本机用户信息
    public boolean isHostUserExist() {
      // Loads every row just to test whether at least one exists. A failed query also yields
      // false.
      try {
            List<HostUserBean> hostUserList = getHostUserDao().queryForAll();
            // 检验数据是否存在
            if(hostUserList != null && hostUserList.size() > 0 )
                return true ;
      } catch (SQLException e) {
            e.printStackTrace();
      }
        return false ;
    }

    // 查询本机用户信息
    public HostUserBean queryHostUser(){
        // Returns the first row of an unfiltered, unordered query, or null when the table is empty
        // or the query fails.
        HostUserBean hostUser = null;
        try {
            hostUser = getHostUserDao().queryForFirst(getHostUserDao().queryBuilder().prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return hostUser;
    }

    /**
     * 插入本机用户信息
     * @param hostUser
     */
    public int insertHostUser(HostUserBean hostUser){
        // Returns the DAO's count of created rows on success, or -1 when the insert throws.
        int result ;
        try {
            // 插入用户信息到数据库
            result = getHostUserDao().create(hostUser);
        } catch (SQLException e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 更新本机用户信息
     * @param hostUser
     */
    public int updateHostUser(HostUserBean hostUser){
        // The DAO matches the row by the bean's id. Returns the number of updated rows, or -1 when
        // the update throws.
        int result ;
        try {
            // 更新数据库中的用户信息
            result = getHostUserDao().update(hostUser);
        } catch (SQLException e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }


    // 删除本机用户信息
    public int deleteHostUser(HostUserBean hostUser){
        // Starts at -1 so that a thrown SQLException yields -1. Otherwise it holds the DAO's count
        // of deleted rows.
        int result = -1 ;
        try {
            result = getHostUserDao().delete(hostUser);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

}
