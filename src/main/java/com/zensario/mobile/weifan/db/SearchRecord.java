package com.zensario.mobile.weifan.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录（表 SEARCH_RECORD）
 * <p>
 * type: 0 goods keyword, 1 hotel keyword, 2 hotel city, 3 ticket city, 4 flight (describe then
 * holds "from-to-fromCode-toCode"). A new record is stamped with the time it is made, so a saved
 * search without its own timestamp sorts as the newest.
 */
@Entity
public class SearchRecord extends TableEntity {

    @Id(autoincrement = true)
    private Long id;
    private int type;
    private String name;
    private String describe;
    private long timestamp = System.currentTimeMillis();

    public SearchRecord() {
    }

    public SearchRecord(Long id, int type, String name, String describe, long timestamp) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.describe = describe;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
