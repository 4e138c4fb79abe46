/*
 * Holds the category bean used by the search: a name, a config value and a config type, read only
 * through getters.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

/**
 * Category beans of the search.
 */
public class GSCategoryBeanResp {

    /**
     * One category tab: its name, and the value and config type a search in it sends.
     */
    public static class CategoryVo {

        /**
         * There are no setters; these fields stay null until filled, and CategoryListFacade reads
         * them by index.
         */
        private String categoryName;
        private String configValue;
        private String configType;

        public String getCategoryName() {
            return categoryName;
        }

        public String getConfigValue() {
            return configValue;
        }

        public String getConfigType() {
            return configType;
        }
    }
}
