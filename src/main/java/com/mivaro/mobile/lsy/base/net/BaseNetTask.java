/*
 * Base task whose default parse wraps the whole reply as a success.
 */
package com.mivaro.mobile.lsy.base.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import org.json.JSONObject;

/**
 * Base of the shared modules' tasks. Subclasses give the url, method and body and usually parse
 * the reply themselves; by default the reply itself is the successful result.
 */
public abstract class BaseNetTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The success here ignores the reply's code field; subclasses such as
        // GetReceiveAddressTask override this method to check it.
        return new BasicNetResult(true, response);
    }
}
