/*
 * Holds one store header in the local cart. The constructor sets only id and name, so
 * active_content starts null and checked and edit start false. Declaring this constructor removes
 * the default one, so every instance must be created with an id and a name.
 */
package com.zensario.mobile.weifan.response.shopcar;

/**
 * 购物车中的店铺（checked、edit 为本地勾选与编辑状态）
 */
public class StoreInfo {
    private String id;
    private String name;
    /**
     * Has no fixed shape, so test it with instanceof before use; it stays null until
     * setActive_content is called.
     */
    private Object active_content;
    private boolean checked;
    /**
     * The editing flag, separate from checked; both default to false.
     */
    private boolean edit;

    public StoreInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getActive_content() {
        return active_content;
    }

    public void setActive_content(Object active_content) {
        this.active_content = active_content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
