/*
 * Parsed page of the order list: data holds the orders of the page and the total page count.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the order list query (task 1): one page of orders.
 */
public class MiningSalesListBean extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MiningSalesOrderBean> dataList;
        /**
         * Page count reported by the reply; 0 when the reply leaves it out.
         */
        private int totalPage;

        public List<MiningSalesOrderBean> getDataList() {
            return dataList;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
