/*
 * Single access point for the REMOTE table, built on the generated greenDAO classes. The
 * constructor opens a writable database through DevOpenHelper, wraps it in a DaoMaster, opens one
 * DaoSession and keeps its RemoteDao. Insert, update, searchAll and delete all use that RemoteDao.
 * Insert, update and delete first look a row up by title, so titles act as the lookup key even
 * though the table's key is _id.
 */
package com.melnotec.gtrergh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.gen.DaoMaster;
import com.melnotec.gtrergh.gen.DaoSession;
import com.melnotec.gtrergh.gen.RemoteDao;

import java.util.List;

public class RemoteDb {
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private RemoteDao mRemoteDao;
    private String dbName="RemoteDb";//数据库的名字
    private Context context;
    private static volatile RemoteDb mRemoteDb;

    /**
     * Opens the database on the calling thread, so on first use SQLiteOpenHelper may create the
     * file and run table creation here.
     */
    public RemoteDb(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mRemoteDao = mDaoSession.getRemoteDao();
    }

    //单例模式
    public static RemoteDb getInstance(Context context) {
        if (mRemoteDb == null) {
            synchronized (RemoteDb.class) {
                if (mRemoteDb == null) {
                    mRemoteDb = new RemoteDb(context);
                }
            }
        }
        return mRemoteDb;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    //进行数据库的操作
    public void insert(Remote remote) {
        //先判断当前数据库是否存在该数据
        Remote remote1 = mRemoteDao.queryBuilder()
                .where(RemoteDao.Properties.Title.eq(remote.getTitle()))
                .build().unique();
        // An existing title is skipped silently, so the call neither adds a row nor changes the
        // stored one.
        if (remote1 == null) {
            mRemoteDao.insert(remote);
        }

    }
    /**
     * Writes the passed object over the stored row found by title; nothing when no row has it.
     */
    public void update(Remote remote) {
        Remote remote1 = mRemoteDao.queryBuilder()
                .where(RemoteDao.Properties.Title.eq(remote.getTitle()))
                .build().unique();
        // unique() throws if more than one row shares the title.
        if (remote1 != null) {
            // Copying the stored key onto the passed object is what makes update target that row,
            // since greenDAO updates by key.
            remote.setRemoteId(remote1.getRemoteId());
            mRemoteDao.update(remote);
        }
    }
    public List<Remote>searchAll(){
        // Returns every row, with no order set by the query.
        return mRemoteDao.queryBuilder().list();
    }

    public void delete(Remote remote) {
        //先判断当前数据库是否存在该数据
        Remote remote1 = mRemoteDao.queryBuilder()
                .where(RemoteDao.Properties.Title.eq(remote.getTitle()))
                .build().unique();
        // The title lookup decides only whether delete runs and which log line is written.
        if (remote1 != null) {
            Log.e("debug", "delete成功");
            mRemoteDao.delete(remote);
        } else {
            Log.e("debug", "delete失败");
        }
    }


}
