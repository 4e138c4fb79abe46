/*
 * Load requests for the detail page: goods detail, web content, sale info, receive address, goods
 * services and standards.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;

public interface DetailRequester {

    void loadGoodsDetail(String goodsCode,String shopCode);

    void loadGoodsWeb(WebTaskParams params);

    void loadSaleInfo();

    void loadReceiveAddress();

    void loadGoodServer(GoodsServerParams params);

    void loadGoodsStandard(String goodsSupplierCode, String shopCode);

}
