// Stands in for the SDK's task whose reply is a JSON array.
package com.mivaro.mobile.ebuy.snsdk.net.task;

import org.json.JSONArray;

public abstract class SuningJsonArrayTask extends SuningNetTask<JSONArray> {
}
