package com.zensario.mobile.weifan.module.insurance.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.List;

/**
 * A cover item of insurance/index/items. key names the draft field it is saved under; deductible 1
 * offers the 不计免赔 choice; children are the options offered in the picker.
 */
public class PolicyItemBean extends JavaBean {

    private String name;
    private String key;
    private int deductible;
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getDeductible() {
        return deductible;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * One option of a cover item.
     */
    public static class ChildrenBean extends JavaBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
