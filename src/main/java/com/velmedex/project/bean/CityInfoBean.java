package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * One exam area the user can pick: its id, sent back to the server as userAreaId, and its name.
 */
public class CityInfoBean implements Serializable {
    private String AreaId;
    private String AreaName;

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }
}
