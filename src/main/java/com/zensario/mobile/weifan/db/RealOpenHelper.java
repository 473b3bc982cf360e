/*
 * Opens the greenDAO database. On creation it builds the generated tables and then runs
 * MigrationHelper.migrateOther. On any version change it hands the search-record table to
 * MigrationHelper.migrateGreenDao.
 */
package com.zensario.mobile.weifan.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class RealOpenHelper extends DaoMaster.OpenHelper {

    public RealOpenHelper(Application application, String dbName) {
        super(application, dbName);
    }

    public RealOpenHelper(Application application, String dbName, SQLiteDatabase.CursorFactory factory) {
        super(application, dbName, factory);
    }

    @Override
    public void onCreate(Database db) {
        // The generated tables already exist when migrateOther runs, because super.onCreate is
        // called first.
        super.onCreate(db);
        MigrationHelper.migrateOther(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MigrationHelper.migrateGreenDao(db,
                SearchRecordDao.class
        );
    }
}
