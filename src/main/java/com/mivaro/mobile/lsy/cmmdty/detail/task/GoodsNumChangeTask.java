/*
 * Sends a POST that sets the quantity of one item from one supplier, pairing the caller's codes
 * with the signed-in user's customer number and mobile and the current store's address fields.
 * setParam fills the four fields that getRequestBody reads, so it has to run before the request
 * body is built; fields never set are sent as null values. Gson turns the JSON reply into a
 * PSCGoodsNum, which is wrapped in a BasicNetResult whose success flag depends on the reply's code
 * and data, while transport errors always come back as a failed result.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoManager;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;
import com.mivaro.mobile.lsy.cmmdty.detail.util.DebugLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 改变所选商品的数量 task
 *
 */
public class GoodsNumChangeTask extends BaseNetTask {
    private String cmmdtyCode;
    private String shopCode;
    private String quantity;
    private String prototypeFlag;

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.PSC_FOURTHPAGE_ADD_SHOPPING_CART_NUMBER;
    }

    /**
     * Argument order differs from field order: flag is stored as prototypeFlag and later sent
     * under the "prototype" key.
     */
    public void setParam(String cmmdtyCode, String shopCode, String quantity, String flag) {
        this.cmmdtyCode = cmmdtyCode;
        this.quantity = quantity;
        this.shopCode = shopCode;
        prototypeFlag = flag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("supplierCode", shopCode));
        // User data is read from the app-wide config when the body is built, not when setParam
        // runs, so it reflects whoever is signed in at that moment.
        parameter.add(new BasicNameValuePair("custNo", LsyAppConfig.getInstance().getUserConfig().getUserInfo().getCustNo()));
        parameter.add(new BasicNameValuePair("quantity", quantity));
        parameter.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        parameter.add(new BasicNameValuePair("prototype", prototypeFlag));
        parameter.add(new BasicNameValuePair("mobile", LsyAppConfig.getInstance().getUserConfig().getUserInfo().getMobile()));
        StoreInfo storeInfo = StoreInfoManager.getStoreInfo();
        // Without store info the same seven location keys are still sent, each with an empty
        // value, so the body always has thirteen pairs.
        if (storeInfo != null) {
            parameter.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            parameter.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            parameter.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            parameter.add(new BasicNameValuePair("townCode", storeInfo.getTownCode()));
            parameter.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            parameter.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            parameter.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            parameter.add(new BasicNameValuePair("provCode", ""));
            parameter.add(new BasicNameValuePair("cityCode", ""));
            parameter.add(new BasicNameValuePair("districtCode", ""));
            parameter.add(new BasicNameValuePair("townCode", ""));
            parameter.add(new BasicNameValuePair("addrDetail", ""));
            parameter.add(new BasicNameValuePair("receivingName", ""));
            parameter.add(new BasicNameValuePair("storeCode", ""));
        }
        DebugLogger.log(parameter.toString());
        return parameter;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        DebugLogger.log(response.toString());
        super.onNetResponse(response);
        PSCGoodsNum mPSCGoodsNum;
        BasicNetResult result;
        try {
            Gson gson = new GsonBuilder()
                    .create();
            // The JSONObject is turned back into text so Gson can map it onto PSCGoodsNum; a null
            // from Gson falls to the plain failure below.
            mPSCGoodsNum = gson.fromJson(response.toString(), PSCGoodsNum.class);
            SuningLog.e("编辑商品数量--------------------------------------" + response.toString());
            if (mPSCGoodsNum != null) {
                // Success needs both the exact code "000000" and non-null data:
                // {"code":"000000","data":null} still fails, but keeps the bean so callers can
                // read its code.
                if (mPSCGoodsNum.getCode() != null && mPSCGoodsNum.getCode().equals("000000") && mPSCGoodsNum.getData() != null) {
                    result = new BasicNetResult(true, mPSCGoodsNum);
                } else {
                    result = new BasicNetResult(false, mPSCGoodsNum);
                }
            } else {
                result = new BasicNetResult(false);

            }
        } catch (Exception e) {
            // Any exception while parsing, such as a reply whose shape does not match PSCGoodsNum,
            // ends in a failed result with no payload.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        DebugLogger.logError(error.getMessage());
        super.onNetErrorResponse(error);
        // Transport failures carry an empty string, whereas a business failure above carries the
        // parsed bean.
        return new BasicNetResult(false, "");
    }
}
