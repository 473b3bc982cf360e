/*
 * Stores and queries search history through the application's greenDAO session, in one table keyed
 * by a search type and a keyword. Saving works as an upsert: an existing row with the same type
 * and name takes the new record's values instead of gaining a duplicate. Reads return the rows of
 * one type, newest first. Deletes remove rows by type, by type and keyword, or by exact timestamp,
 * one primary key at a time.
 */
package com.zensario.mobile.weifan.db;

import android.text.TextUtils;

import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchRecordUtils {

    public static List<SearchRecord> loadAll(int type) {
        return loadAll(type, 0);
    }

    /**
     * A limit of zero or less returns every row of the type; for example, loadAll(type, 10) gives
     * at most the ten rows with the largest timestamps.
     */
    public static List<SearchRecord> loadAll(int type, int limit) {
        SearchRecordDao dao = MyApplication.getInstance().getDaoSession().getSearchRecordDao();
        QueryBuilder qb = dao.queryBuilder();
        qb.where(SearchRecordDao.Properties.Type.eq(type));
        qb.orderDesc(SearchRecordDao.Properties.Timestamp);
        if (limit > 0) {
            qb.limit(limit);
        }
        return qb.list();
    }

    /**
     * Known search types get a fixed description label; any other type is saved with an empty
     * description.
     */
    public static void save(int type, String keyword) {
        String describe = "";
        switch (type) {
            case EnumValue.SearchType_Goods:
                describe = "商品关键词";
                break;
            case EnumValue.SearchType_Hotel:
                describe = "酒店关键词";
                break;
            case EnumValue.SearchType_City_Hotel:
                describe = "酒店城市";
                break;
            case EnumValue.SearchType_City_Ticket:
                describe = "机票城市";
                break;
            case EnumValue.SearchType_Airlines:
                describe = "航班";
                break;
        }
        save(type, keyword, describe);
    }

    public static void save(int type, String keyword, String describe) {
        SearchRecord searchRecord = new SearchRecord();
        searchRecord.setType(type);
        searchRecord.setName(keyword);
        searchRecord.setDescribe(describe);
        save(searchRecord);
    }

    /**
     * Looks up rows with the same type and name. If one exists, its id is copied onto the new
     * record so that dao.save replaces that row; otherwise a new row is inserted.
     */
    public static void save(SearchRecord searchRecord) {
        SearchRecordDao dao = MyApplication.getInstance().getDaoSession().getSearchRecordDao();
        List<SearchRecord> list = dao.queryBuilder()
                .where(SearchRecordDao.Properties.Type.eq(searchRecord.getType()), SearchRecordDao.Properties.Name.eq(searchRecord.getName()))
                .list();
        if (list.size() > 0) {
            Long id = list.get(0).getId();
            if (id == null) {
                dao.insert(searchRecord);
            } else {
                searchRecord.setId(id);
                dao.save(searchRecord);
            }
        } else {
            dao.insert(searchRecord);
        }
    }

    public static void delete(int type) {
        delete(type, null);
    }

    /**
     * A null or empty keyword widens the delete to every record of the type, which is how
     * delete(type) clears a whole history.
     */
    public static void delete(int type, String keyword) {
        SearchRecordDao dao = MyApplication.getInstance().getDaoSession().getSearchRecordDao();
        QueryBuilder qb = dao.queryBuilder();
        if (TextUtils.isEmpty(keyword)) {
            qb.where(SearchRecordDao.Properties.Type.eq(type));
        } else {
            qb.where(SearchRecordDao.Properties.Type.eq(type), SearchRecordDao.Properties.Name.eq(keyword));
        }
        List<SearchRecord> list = qb.list();
        if (list.size() != 0) {
            for (SearchRecord search : list) {
                dao.deleteByKey(search.getId());
            }
        }
    }

    public static void deleteByTimestamp(long timestamp) {
        SearchRecordDao dao = MyApplication.getInstance().getDaoSession().getSearchRecordDao();
        QueryBuilder qb = dao.queryBuilder();
        qb.where(SearchRecordDao.Properties.Timestamp.eq(timestamp));

        List<SearchRecord> list = qb.list();
        if (list.size() != 0) {
            for (SearchRecord search : list) {
                dao.deleteByKey(search.getId());
            }
        }
    }
}
