/*
 * Adds goods to the cart. It keeps GoodsNumChangeTask's method and reply handling and overrides
 * only the URL and the body. The body carries supplier, customer number, goods code, quantity,
 * skuId and the chosen specs as JSON. setParam must run first, because getRequestBody reads the
 * fields it sets.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车 task. The reply is read as in GoodsNumChangeTask: a PSCGoodsNum with the cart count.
 */
public class GoodsAddToCartTask extends GoodsNumChangeTask {

    /**
     * Sent whole as JSON; may be the page's current specs or the list returned by the spec page.
     */
    private List<ItemClusterDisplayBean> clusterList;
    private String cmmdtyCode;
    private String shopCode;
    private String quantity;
    private String skuId;

    /**
     * An empty quantity adds the quantities of the specs in clusterList.
     */
    public void setParam(List<ItemClusterDisplayBean> clusterList, String cmmdtyCode, String shopCode,
                         String quantity, String skuId) {
        this.clusterList = clusterList;
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.quantity = quantity;
        this.skuId = skuId;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.PSC_FOURTHPAGE_ADD_SHOPPING_CART;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("supplierCode", shopCode));
        // Read when the body is built, so it uses the user logged in at send time, not at setParam
        // time.
        parameter.add(new BasicNameValuePair("custNo", LsyAppConfig.getInstance().getUserConfig().getUserInfo().getCustNo()));
        parameter.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        parameter.add(new BasicNameValuePair("quantity", quantity));
        parameter.add(new BasicNameValuePair("skuId", skuId));
        // Gson turns a null list into the text null and an empty list into [].
        parameter.add(new BasicNameValuePair("cmmdtyList", new Gson().toJson(clusterList)));
        return parameter;
    }
}
