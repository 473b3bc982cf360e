/*
 * Moves each listed DAO's table to its current definition in four steps. It renames the existing
 * table to a _TEMP name, creates the table anew through the DAO's own createTable, copies over the
 * columns both versions share, and then drops the temporary table. A table that does not exist yet
 * is only created.
 */
package com.zensario.mobile.weifan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensario.mobile.weifan.utils.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级迁移：重建表结构并保留原有数据
 */
public class MigrationHelper {

    /**
     * Schema outside the greenDAO tables, made on first creation as an upgrade would leave it.
     * Every table so far belongs to a DAO, so there is nothing to add.
     */
    public static void migrateOther(Database db) {
    }

    /**
     * Rebuilds each DAO's table in its current form and copies back the rows of the old one, for
     * the columns both share.
     */
    @SafeVarargs
    public static void migrateGreenDao(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String table = daoConfig.tablename;
            String tempTable = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                // Clears a temporary table left by an earlier run, which would make the rename
                // fail.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            }
            // Creates the table without IF NOT EXISTS; the rename above has already moved any old
            // table out of the way.
            createTable(db, daoClass);
            if (existed) {
                List<String> columns = new ArrayList<>(Arrays.asList(daoConfig.allColumns));
                // Keeps only the new columns that the old table also had. A column that only the
                // old table had is not copied, and a column that only the new table has is left
                // out of the INSERT.
                columns.retainAll(columnsOf(db, tempTable));
                // With no shared column there is nothing to copy, and the old rows go with the
                // temporary table.
                if (!columns.isEmpty()) {
                    StringBuilder names = new StringBuilder();
                    for (String column : columns) {
                        // Each name is quoted and comma-separated, for example "_id","TYPE".
                        names.append(names.length() == 0 ? "" : ",").append('"').append(column).append('"');
                    }
                    db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names
                            + " FROM \"" + tempTable + "\"");
                }
                db.execSQL("DROP TABLE \"" + tempTable + "\"");
            }
            LogUtils.d("migrated table " + table);
        }
    }

    private static boolean tableExists(Database db, String table) {
        // The table name is bound as an argument; COUNT(*) is 1 when the table exists.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        // LIMIT 0 returns no rows but still gives the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's generated static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // createTable is static, so invoke takes null as its target.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Any reflection failure becomes an unchecked IllegalStateException, which stops the
            // migration of the remaining tables.
            throw new IllegalStateException("can not create table of " + daoClass.getSimpleName(), e);
        }
    }
}
