/*
 * Routes every network task result to one of two hooks by the task's runtime class. A subclass
 * overrides only the hook for the kind of task it starts, and it can tell its requests apart by
 * task id.
 */
package com.mivaro.mobile.hnbc.common.mvp.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * Presenter of task-driven screens. The models register it as the listener of their tasks, and it
 * hands each result on by task class.
 */
public class BasePresenter<V> extends com.mivaro.mobile.hnbc.common.base.mvp.BasePresenter<V>
        implements SuningNetTask.OnResultListener {

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Array tasks are tested first. A result whose task is neither kind reaches no hook and is
        // dropped.
        if (task instanceof SuningJsonArrayTask) {
            onArrayTaskResult((SuningJsonArrayTask) task, result);
        } else if (task instanceof SuningJsonTask) {
            onTaskResult((SuningJsonTask) task, result);
        }
    }

    /**
     * Empty by default, so an unhandled result is silently ignored.
     */
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
    }

    public void onArrayTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
    }
}
