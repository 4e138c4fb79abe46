package com.mivaro.mobile.lsy.base.request;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;

/**
 * Runs tasks for one activity and hands each result to its onTaskResult on the main thread.
 * Results that arrive after the activity began finishing are dropped.
 */
public class TaskRequester implements SuningNetTask.OnResultListener {

    private SuningLsyBaseActivity activity;

    public void attach(SuningLsyBaseActivity activity) {
        this.activity = activity;
    }

    public void execute(SuningNetTask<?> task) {
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (activity != null && !activity.isFinishing()) {
            activity.onTaskResult(task, result);
        }
    }
}
