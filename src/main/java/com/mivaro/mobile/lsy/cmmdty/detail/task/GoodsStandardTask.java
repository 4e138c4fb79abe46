/*
 * Requests, by GET, the item-cluster data for one item from one supplier, sending the signed-in
 * user's customer number and mobile plus the current store's location fields. Either setParam
 * overload must run before getRequestBody reads the fields; the two-argument one keeps whatever
 * prototypeFlag already holds. Gson maps the reply onto PSCGoodStandard, and only a reply flagged
 * as success whose nested item-cluster display object is present counts as success. Every failure,
 * whether business, parse or transport, carries an empty string instead of the bean.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.config.ServerConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoManager;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.InterfaceURL;
import com.mivaro.mobile.lsy.cmmdty.detail.util.DebugLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情页规格属性 task
 *
 */
public class GoodsStandardTask extends BaseNetTask {
    private String cmmdtyCode;
    private String shopCode;
    /**
     * Starts as an empty string so a task set through the two-argument setParam sends "prototype"
     * empty rather than null.
     */
    private String prototypeFlag = "";

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        return ServerConfig.BASE_URL + InterfaceURL.PSC_FOURTHPAGE_GET_ITEM_CLUSTER;
    }

    /**
     * Leaves prototypeFlag untouched, so on a reused instance a flag from an earlier
     * three-argument call is still sent.
     */
    public void setParam(String cmmdtyCode, String shopCode) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
    }
    public void setParam(String cmmdtyCode, String shopCode, String flag) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.prototypeFlag = flag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("supplierCode", shopCode));
        // User values are read from the app-wide config at body-build time, not when setParam
        // runs.
        parameter.add(new BasicNameValuePair("custNo", LsyAppConfig.getInstance().getUserConfig().getUserInfo().getCustNo()));
        parameter.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        parameter.add(new BasicNameValuePair("mobile", LsyAppConfig.getInstance().getUserConfig().getUserInfo().getMobile()));
        parameter.add(new BasicNameValuePair("prototype", prototypeFlag));
        StoreInfo storeInfo = StoreInfoManager.getStoreInfo();
        // With no store info the seven location keys are still sent with empty values, keeping
        // twelve pairs in every body.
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
        PSCGoodStandard mPSCGoodStandard;
        BasicNetResult result;
        try {
            Gson gson = new GsonBuilder()
                    .create();

            mPSCGoodStandard = gson.fromJson(response.toString(), PSCGoodStandard.class);
            if (mPSCGoodStandard != null) {
                // Each level is checked in turn: a successful reply whose data holds an
                // itemClusterVO without an itemClusterDisplay is still treated as a failure.
                if (mPSCGoodStandard.isSuccess() && mPSCGoodStandard.getData() != null
                        && mPSCGoodStandard.getData().getItemClusterVO() != null
                        && mPSCGoodStandard.getData().getItemClusterVO().getItemClusterDisplay() != null) {
                    result = new BasicNetResult(
                            true,
                            mPSCGoodStandard
                    );
                } else {
                    // Unlike GoodsNumChangeTask, a business failure drops the parsed bean and
                    // returns an empty string, so callers cannot read the server's code.
                    result = new BasicNetResult(false, "");
                }
            } else {
                result = new BasicNetResult(false, "");
            }
        } catch (Exception e) {
            // A reply Gson cannot map onto PSCGoodStandard lands here and gives the same
            // empty-string failure.
            e.printStackTrace();
            result = new BasicNetResult(false, "");
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        DebugLogger.logError(error.getMessage());
        super.onNetErrorResponse(error);
        // Transport errors are logged before the base class handles them and give the same
        // empty-string failure.
        return new BasicNetResult(false, "");
    }
}
