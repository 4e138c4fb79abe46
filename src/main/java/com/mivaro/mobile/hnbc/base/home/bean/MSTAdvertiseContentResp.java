/*
 * Gson targets for advert replies. Fields are filled by reflection through their names, so each
 * field name must match its JSON key, and only getters are offered.
 */
package com.mivaro.mobile.hnbc.base.home.bean;

/**
 * Advert content beans; the splash reads one saved AdvertisingVO. Parsed by Gson.
 */
public class MSTAdvertiseContentResp {

    public static class DataBean {

        /**
         * One advert: its image, its link and when it is shown (epoch millis).
         */
        public static class AdvertisingVO {
            private String imgUrl;
            private String linkUrl;
            /**
             * A time missing from the JSON stays 0, because Gson leaves absent primitives
             * untouched.
             */
            private long startTime;
            private long endTime;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
