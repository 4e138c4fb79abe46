/*
 * Loads the goods detail with GET from BASE_URL plus cmmdty/detail and parses the reply into
 * PSCGoodsDetail. The body sends the goods code as partNumber and the shop code as supplierCode.
 * setParam must run before getRequestBody, or both pairs carry null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsDetail;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 task
 */
public class GoodsDetailTask extends SimpleSuningJsonTask<PSCGoodsDetail> {

    private String cmmdtyCode;
    private String shopCode;

    public void setParam(String cmmdtyCode, String shopCode) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.PSC_FOURTHPAGE_GET_GOODS_DETAIL;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A new list on each call, so building the body again does not accumulate pairs.
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        parameter.add(new BasicNameValuePair("supplierCode", shopCode));
        return parameter;
    }

    @Override
    protected Class<PSCGoodsDetail> getJsonBeanClass() {
        // CYDLProxyActivity handles this under id 1 and treats a null getData() as an empty
        // result.
        return PSCGoodsDetail.class;
    }
}
