// Stands in for the SDK's task whose reply is a JSON object.
package com.mivaro.mobile.ebuy.snsdk.net.task;

import org.json.JSONObject;

public abstract class SuningJsonTask extends SuningNetTask<JSONObject> {
}
