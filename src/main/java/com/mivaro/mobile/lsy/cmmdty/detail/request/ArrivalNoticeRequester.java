/*
 * Contract for sending an arrival notice built from SendArrivalNoticeParams.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;

public interface ArrivalNoticeRequester {
    void sendArrivalNotice(SendArrivalNoticeParams params);
}
