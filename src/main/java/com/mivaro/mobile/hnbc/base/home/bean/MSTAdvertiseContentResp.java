package com.mivaro.mobile.hnbc.base.home.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the advert content query. Parsed by Gson.
 */
public class MSTAdvertiseContentResp extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdvertisingVO> advertisingVOs;

        public List<AdvertisingVO> getAdvertisingVOs() {
            return advertisingVOs;
        }

        /**
         * One advert: its image, its link and when it is shown (epoch millis).
         */
        public static class AdvertisingVO {
            private String imgUrl;
            private String linkUrl;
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
