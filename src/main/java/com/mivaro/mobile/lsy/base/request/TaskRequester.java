/*
 * Links tasks to one activity. It becomes each task's result listener, counts each result against
 * the statistics keys from BaseModuleConfig, and then delivers it. Counting and reporting happen
 * even when the result itself is dropped.
 */
package com.mivaro.mobile.lsy.base.request;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.BaseModuleConfig;
import com.mivaro.mobile.lsy.base.report.ErrorReporter;
import com.mivaro.mobile.lsy.base.statistics.Analytics;

/**
 * Runs tasks for one activity and hands each result to its onTaskResult on the main thread.
 * Results that arrive after the activity began finishing are dropped. Each result of a task with
 * a registered statistics key is counted, and a failure reported when the key is monitored.
 */
public class TaskRequester implements SuningNetTask.OnResultListener {

    /**
     * Null until attach is called; results that arrive before then are counted but not delivered.
     */
    private SuningLsyBaseActivity activity;

    public void attach(SuningLsyBaseActivity activity) {
        this.activity = activity;
    }

    public void execute(SuningNetTask<?> task) {
        // The listener is set before execute, so every result reaches this requester.
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Looked up by simple name, so tasks with the same simple name in different packages share
        // one key.
        String key = BaseModuleConfig.getTaskReturnKey(task.getClass().getSimpleName());
        if (key != null) {
            // With the key "addr", a success counts "addr_success" and a failure counts
            // "addr_fail".
            Analytics.trackEvent(key + (result.isSuccess() ? "_success" : "_fail"));
            if (!result.isSuccess() && BaseModuleConfig.isMonitored(key)) {
                // Reports the key as the code, the task URL as the message and the class name as
                // the title.
                ErrorReporter.report(key, task.getUrl(), task.getClass().getSimpleName());
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.onTaskResult(task, result);
        }
    }
}
