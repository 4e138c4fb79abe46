/*
 * Bean for one page of a goods search. The response holds paging totals, a data list of products
 * and brands, and filter fields. Each product carries its supplier, name, price and voucher texts,
 * sales and praise figures, images, stock state, activities, tags, online-sale flag and its specs.
 * Everything is read through getters; the spec list is the only value that can be replaced
 * afterwards.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a goods search: {"code":"000000","data":{"totalPage":3,"totalCount":55,
 * "dataList":{"productList":[..],"brandList":[..]},"filedResultVos":[..]}}.
 */
public class PSCGoodsModel extends BaseRespBean {

    /**
     * Null until filled, so callers must check it before reading totals or lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * ints default to 0 when not set, so missing totals read as zero pages and zero goods
         * rather than null.
         */
        private int totalPage;
        private int totalCount;
        private DataListBean dataList;
        private List<FiledResultVo> filedResultVos;

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public DataListBean getDataList() {
            return dataList;
        }

        /**
         * Returned as held, and null when unset.
         */
        public List<FiledResultVo> getFiledResultVos() {
            return filedResultVos;
        }

        /**
         * A filter field of the result.
         */
        public static class FiledResultVo {
        }

        /**
         * Products and brands are kept in separate lists, and either may be null when unset.
         */
        public static class DataListBean {

            private List<ProductListBean> productList;
            private List<BrandListBean> brandList;

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            /**
             * A brand of the result.
             */
            public static class BrandListBean {
            }

            /**
             * One product of the result. Prices, counts and rates are kept as strings, so anything
             * that does arithmetic on them must parse them first.
             */
            public static class ProductListBean {

                /**
                 * supplierCode is the value that ProductTagHelper.isSelfSupport compares with the
                 * self-run store's code.
                 */
                private String supplierCode;
                private String supplierName;
                private String partNumber;
                private String cmmdtyName;
                private String showPrice;
                private String showVoucherAmount;
                private String saleCount;
                /**
                 * Lists are returned as held, not copied, and are null when unset.
                 */
                private List<String> imageUrlList;
                private String grossProfit;
                private List<String> characteristicList;
                private String praiseCount;
                private String praiseRate;
                private String stockStatus;
                private String stockStatusMsg;
                private List<ActivityVo> activityList;
                private TagInfo tagList;
                private String onlineSaleFlag;
                /**
                 * Uses the search module's spec bean; Gson copies between it and the detail
                 * module's bean by JSON field names, as SearchRouter.openStandard does.
                 */
                private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;

                public String getSupplierCode() {
                    return supplierCode;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public String getPartNumber() {
                    return partNumber;
                }

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public String getShowPrice() {
                    return showPrice;
                }

                public String getShowVoucherAmount() {
                    return showVoucherAmount;
                }

                public String getSaleCount() {
                    return saleCount;
                }

                public List<String> getImageUrlList() {
                    return imageUrlList;
                }

                public String getGrossProfit() {
                    return grossProfit;
                }

                public List<String> getCharacteristicList() {
                    return characteristicList;
                }

                public String getPraiseCount() {
                    return praiseCount;
                }

                public String getPraiseRate() {
                    return praiseRate;
                }

                /**
                 * Set when the product can't be sold now; stockStatusMsg tells why.
                 */
                public String getStockStatus() {
                    return stockStatus;
                }

                public String getStockStatusMsg() {
                    return stockStatusMsg;
                }

                /**
                 * Null when unset; to find a kind, read getActType on each entry.
                 */
                public List<ActivityVo> getActivityList() {
                    return activityList;
                }

                public TagInfo getTagList() {
                    return tagList;
                }

                /**
                 * "0" when the product is not sold online.
                 */
                public String getOnlineSaleFlag() {
                    return onlineSaleFlag;
                }

                /**
                 * The specs of the product with the quantities picked on the spec page.
                 */
                public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
                    return stanList;
                }

                /**
                 * The only setter of the product: it lets a caller swap in a whole spec list, for
                 * example one whose quantities have been edited.
                 */
                public void setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList) {
                    this.stanList = stanList;
                }

                /**
                 * An activity of the product: actType 1 price activity, 3 rebate.
                 */
                public static class ActivityVo {

                    /**
                     * An int, so an unset type reads as 0, which matches neither of the two listed
                     * kinds.
                     */
                    private int actType;

                    public int getActType() {
                        return actType;
                    }
                }
            }
        }
    }
}
