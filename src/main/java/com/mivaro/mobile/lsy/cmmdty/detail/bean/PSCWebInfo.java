/*
 * Models the parameter reply as two lists of VisibleParamBean. ModuleAdapter shows the visible
 * ones in a three-column grid and turns the core ones into name and value lines. CommodityInfoSet
 * keeps the data part.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the goods parameter query: the parameters with images and the core parameters.
 */
public class PSCWebInfo extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<VisibleParamBean> visibleParamList;
        private List<VisibleParamBean> coreParamList;

        public List<VisibleParamBean> getVisibleParamList() {
            return visibleParamList;
        }

        public List<VisibleParamBean> getCoreParamList() {
            return coreParamList;
        }
    }
}
