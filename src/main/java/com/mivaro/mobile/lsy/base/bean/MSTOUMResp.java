/*
 * Reply bean whose data field carries the copywriting version and texts.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * Reply of the copywriting (OUM) query; the same JSON is bundled as assets/oum.txt.
 */
public class MSTOUMResp extends BaseRespBean {

    private MSTOUMData data;

    public MSTOUMData getData() {
        return data;
    }
}
