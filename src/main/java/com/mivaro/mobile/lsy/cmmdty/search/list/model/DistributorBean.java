/*
 * Response beans for a distributor search: a distributor with its name and the lists of brands and
 * categories it carries, each brand and category holding only a name.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import java.util.List;

/**
 * Distributors (shops) found by a search.
 */
public class DistributorBean {

    public static class Data {

        /**
         * One distributor with the brands and categories it sells.
         */
        public static class DistributorVo {

            /**
             * There are no setters: these fields are only read here and stay null until something
             * fills them.
             */
            private String distributorName;
            private List<BrandResultVO> brandList;
            private List<CategoryVO> categoryList;

            public String getDistributorName() {
                return distributorName;
            }

            /**
             * Both lists are returned as held, not copied, and are null when unset.
             */
            public List<BrandResultVO> getBrandList() {
                return brandList;
            }

            public List<CategoryVO> getCategoryList() {
                return categoryList;
            }

            public static class BrandResultVO {

                private String brandName;

                public String getBrandName() {
                    return brandName;
                }
            }

            public static class CategoryVO {

                private String categoryName;

                public String getCategoryName() {
                    return categoryName;
                }
            }
        }
    }
}
