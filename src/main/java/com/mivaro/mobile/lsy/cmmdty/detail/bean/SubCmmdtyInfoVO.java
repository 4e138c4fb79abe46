/*
 * Read-only holder of one bundled goods' image, name, number and activity list.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import java.util.List;

/**
 * One goods of a bundle (package), with its activities.
 */
public class SubCmmdtyInfoVO {

    private String subCmmdtyImg;
    private String subCmmdtyName;
    private String subCmmdtyNum;
    /**
     * This class never assigns any field, so every getter returns null until the fields are filled
     * from elsewhere.
     */
    private List<ActivityVO> activityList;

    public String getSubCmmdtyImg() {
        return subCmmdtyImg;
    }

    public String getSubCmmdtyName() {
        return subCmmdtyName;
    }

    public String getSubCmmdtyNum() {
        return subCmmdtyNum;
    }

    public List<ActivityVO> getActivityList() {
        return activityList;
    }
}
