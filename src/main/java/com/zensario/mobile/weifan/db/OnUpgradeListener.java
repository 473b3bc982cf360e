/*
 * Receives EasyDbHelper's open-helper upgrade call with old and new versions.
 */
package com.zensario.mobile.weifan.db;

import android.database.sqlite.SQLiteDatabase;

public interface OnUpgradeListener {
	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
