/*
 * Sends arrival notices by wrapping the parameters in a SendArrivalNoticeTask and passing it to
 * the TaskRequester, which the constructor attaches to the activity.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.TaskRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.SendArrivalNoticeTask;

public class ArrivalNoticeRequesterImpl implements ArrivalNoticeRequester {
    private TaskRequester requester;

    public ArrivalNoticeRequesterImpl(TaskRequester requester,SuningLsyBaseActivity context){
        this.requester = requester;
        requester.attach(context);
    }

    @Override
    public void sendArrivalNotice(SendArrivalNoticeParams params) {
        if (requester ==null){
            return;
        }
        // The params go into the task as given; nothing here checks them.
        SendArrivalNoticeTask task = new SendArrivalNoticeTask(params);
        // Every arrival notice task sent from here carries id 3003.
        task.setId(3003);
        requester.execute(task);
    }

}
