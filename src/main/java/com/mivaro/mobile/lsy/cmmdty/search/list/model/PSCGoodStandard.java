/*
 * The search module's version of the spec bean: one spec with a part number, display name, price
 * and quantity, of which only the quantity can be read or changed here.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

/**
 * The search's copy of the spec beans; its JSON fields are those of the detail module's
 * PSCGoodStandard, so the two convert into each other through Gson.
 */
public class PSCGoodStandard {

    public static class DataBean {

        public static class ItemClusterVOBean {

            /**
             * One spec (sku) of the goods with the quantity chosen for it.
             */
            public static class ItemClusterDisplayBean {

                private String partNumber;
                private String characterValueDisplayName;
                private String price;
                /**
                 * Kept as text; the detail spec page parses it and treats text that isn't a number
                 * as 0.
                 */
                private String num;

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }
        }
    }
}
