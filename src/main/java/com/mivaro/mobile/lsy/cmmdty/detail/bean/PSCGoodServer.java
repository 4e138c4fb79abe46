/*
 * Models a reply whose data field is a plain list of service tag strings, read through getData.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Reply of the goods service query: {"code":"000000","data":["..",".."]}, the service tags.
 */
public class PSCGoodServer extends BaseRespBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
