/*
 * Root activity that pages extend. It gives each page a statistics id and one override point where
 * TaskRequester delivers task results.
 */
package com.mivaro.mobile.lsy.base;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * Root screen of the app. TaskRequester hands it the results of the tasks it runs for it.
 */
public class SuningLsyBaseActivity extends Activity {

    /**
     * Page id for statistics; the class name unless a page names itself.
     */
    public String getPagerStatistics() {
        // Name without the package; a page overrides this to report another id.
        return getClass().getSimpleName();
    }

    /**
     * Called on the main thread with each result of a task run through TaskRequester. Pages tell
     * tasks apart by task.getId() and the task class.
     */
    public void onTaskResult(SuningNetTask<?> task, SuningNetResult result) {
    }
}
