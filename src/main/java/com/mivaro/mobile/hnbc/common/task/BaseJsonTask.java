/*
 * Base for tasks whose parsed reply arrives as a plain Object. onNetResponse casts it to
 * JSONObject and hands it to parseResponse, which subclasses override to build their own result.
 */
package com.mivaro.mobile.hnbc.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import org.json.JSONObject;

/**
 * Task whose reply is a JSON object, parsed by parseResponse.
 */
public abstract class BaseJsonTask extends SuningNetTask<Object> {

    @Override
    public SuningNetResult onNetResponse(Object json) {
        // The reply must be a JSONObject; any other type, such as a JSON array, fails this cast.
        return parseResponse((JSONObject) json);
    }

    /**
     * Subclasses turn the reply into their bean; this default hands the reply on as it is.
     */
    public SuningNetResult parseResponse(JSONObject response) {
        return new BasicNetResult(true, response);
    }
}
