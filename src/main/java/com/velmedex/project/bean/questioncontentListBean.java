/*
 * One pair of strings, a select key and a select value, kept in a Serializable object so it can
 * travel with Java serialization.
 */
package com.velmedex.project.bean;

import java.io.Serializable;

public class questioncontentListBean implements Serializable {
    private  String SelectKey;
    private  String SelectValue;

    public String getSelectKey() {
        return SelectKey;
    }

    public void setSelectKey(String selectKey) {
        SelectKey = selectKey;
    }

    public String getSelectValue() {
        return SelectValue;
    }

    public void setSelectValue(String selectValue) {
        SelectValue = selectValue;
    }
}
