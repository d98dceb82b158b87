/*
 * Keeps a history of car plate entries in a SQLite table through ORMLite, with one static helper
 * instance shared by every caller of getHelper. getHelper counts its uses, and each use must be
 * matched by a call to close, which releases the database only when the count falls back to zero.
 * Both add methods read the list newest-first through queryAll and remove its last entry, the one
 * with the oldest queryTime, to keep the row count near MAX_NUM. A version change drops and
 * recreates the table, so the stored history is lost on upgrade.
 */
package com.ixrono.app.datacenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ixrono.app.datacenter.bean.CarNumHistroyBean;
import com.ixrono.app.utils.StringUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CarHistroyDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "histroy.db";
    private static final int DATABASE_VERSION = 3;
    /**
     * The two add overloads apply this cap differently. The bean overload deletes one row before
     * inserting when 40 or more rows exist. The plate overload inserts first and then deletes one
     * row when more than 40 exist.
     */
    private static final int MAX_NUM = 40 ;
    private Dao<CarNumHistroyBean, Long> messageDao = null;
    /**
     * Shared instance, which close clears so that the next getHelper call builds a new one.
     */
    private static CarHistroyDatabaseHelper helper = null;

    /**
     * Number of getHelper calls that have not yet been matched by close.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * The constructor is public, so an instance built here is separate from the shared one that
     * getHelper returns.
     */
    public CarHistroyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. The counter rises on
     * every call, including the call that creates the helper.
     */
    public static synchronized CarHistroyDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new CarHistroyDatabaseHelper(context);
        }
        usageCounter.incrementAndGet();
        return helper;
    }


    /**
     * Creates the DAO once per helper and caches it until close sets it back to null.
     */
    public synchronized Dao<CarNumHistroyBean, Long> getMessageDao() throws SQLException {
        if (messageDao == null) {
            messageDao = getDao(CarNumHistroyBean.class);
        }
        return messageDao;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTable(connectionSource, CarNumHistroyBean.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors when the table is absent, and any other SQL failure
            // is rethrown as an unchecked exception.
            TableUtils.dropTable(connectionSource, CarNumHistroyBean.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Inserts a bean, first replacing any stored row that has the same carNum. Example: with 40
     * stored rows and a new plate, the last row in queryAll order is deleted and the new row is
     * created, which leaves 40 rows.
     */
    public void add(CarNumHistroyBean messageBean) {
        try {
            List<CarNumHistroyBean> beans = queryAll();
            //先判断是否有重复的数据
            if (beans.size() > 0) {
                // Matching uses carNum alone, so the area name plays no part here.
                for (CarNumHistroyBean item : beans) {
                    // On the first match the old row is deleted and the new bean inserted, and the
                    // method returns without the cap check because the row count is unchanged.
                    if (item.getCarNum().equals(messageBean.getCarNum())) {
                        //有重复的数据，先删除在插入
                        delete(item);
                        int i = getMessageDao().create(messageBean);
                        Log.e("CarHistroyDatabase", "have a same data" + i);
                        return;
                    }
                }
                //查看数量是否超过上限了
                if (beans.size() >= MAX_NUM) {
                    // This runs before the insert, so once the count has reached MAX_NUM it does
                    // not grow.
                    delete(beans.get(beans.size() - 1));
                }
                getMessageDao().create(messageBean);
                Log.e("CarHistroyDatabase", "add ok");
                return;
            }
            // Empty table, so the bean is inserted with no duplicate or cap check.
            getMessageDao().create(messageBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or refreshes a plate keyed by both area and number. An existing row only gets its
     * queryTime bumped, through updateByCarNo with no owner name. Example: with 40 rows, a new
     * plate makes 41, queryAll then sees more than MAX_NUM, and the last row is deleted, which
     * brings the count back to 40.
     */
    public void add(String areaShotName , String carNo){
        try {
            // 查找改车是否存在
            CarNumHistroyBean  carNumHistroyBean = queryByAreaAndCarNo(areaShotName,carNo);
            if(carNumHistroyBean != null){
                // 更新时间
                updateByCarNo(areaShotName,carNo,null);
            }else{
                // 添加记录
                CarNumHistroyBean carBean = new CarNumHistroyBean();
                carBean.setAreaShotName(areaShotName);
                carBean.setCarNum(carNo);
                // queryTime drives the newest-first order in queryAll, so this new row sorts
                // first.
                carBean.setQueryTime(System.currentTimeMillis()); // 设置当前时间
                getMessageDao().create(carBean);
            }

            //查看数量是否超过上限了
            List<CarNumHistroyBean> beans = queryAll();
            // Only one row is removed per call, so a table that is several rows over the cap
            // shrinks by one each time.
            if(beans != null && beans.size() > MAX_NUM){
                // 超过上限了
                delete(beans.get(beans.size() - 1));
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新车牌信息
     *
     * @param carOwnerName 车主姓名 可空
     */
    public void updateByCarNo(String areaName,String carNo,String carOwnerName) {
        // If no row matches, the method only logs. Otherwise queryTime is always refreshed, and
        // the owner name changes only when StringUtil.isNull rejects the given value.
        try {
            CarNumHistroyBean carNumHistroyBean = queryByAreaAndCarNo(areaName,carNo);
            if (carNumHistroyBean == null) {
                Log.e("CarHistroyHelper", "updateByCarNo error ");
            } else {
                //更新车牌信息
                carNumHistroyBean.setQueryTime(System.currentTimeMillis()); // 设置当前时间
                if(!StringUtil.isNull(carOwnerName)){
                    carNumHistroyBean.setCarOwnerName(carOwnerName);
                }
                getMessageDao().update(carNumHistroyBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 根据具体项查询数据
    public CarNumHistroyBean queryByAreaAndCarNo(String areaName,String carNo){
        // Returns the first row that matches both columns, or null when nothing matches or the
        // query throws.
        CarNumHistroyBean carBean = null;
        try {
            carBean = getMessageDao().queryBuilder().where().eq("carNum", carNo).and()
            .eq("areaShotName" , areaName).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return carBean;
    }

    /**
     * Errors are printed rather than thrown, so callers cannot tell whether the row was removed.
     */
    public void delete(CarNumHistroyBean messageBean) {
        try {
            int i = getMessageDao().delete(messageBean);
            Log.e("CarHistroyDatabase", "delete ok" + i);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full list first and then deletes those rows in one DAO call.
     */
    public void deleteAll() {
        try {
            getMessageDao().delete(queryAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sorted by queryTime descending, so the last element is the oldest. Returns null, not an
     * empty list, when the query throws.
     */
    public List<CarNumHistroyBean> queryAll() {
        List<CarNumHistroyBean> list = null;
        try {
            list = getMessageDao().queryBuilder().orderBy("queryTime", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Only the close that balances the last getHelper releases the database, and clearing helper
     * and messageDao makes the next getHelper start fresh.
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
