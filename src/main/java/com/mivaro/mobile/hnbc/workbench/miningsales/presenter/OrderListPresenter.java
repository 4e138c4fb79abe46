/*
 * Drives the order-list screen: each public method forwards its arguments to an OrderListModel
 * built with this presenter and the activity, and onTaskResult turns completed tasks into
 * OrderListView callbacks chosen by task id. The base list presenter sees every result first;
 * after that a null result or a detached view ends handling with no callback. Most cases cast the
 * result data to a response bean and need both a successful result and the code "000000" before
 * calling the success method. In most cases failures are reported through NetErrorReporter and
 * passed to the view with the server code and message when a bean was read, or with empty strings
 * when not.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.hnbc.HnbcBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.hnbc.common.mvp.presenter.BaseListPresenter;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderReviewResp;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.hnbc.workbench.miningsales.model.OrderListModel;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.OrderListView;
import com.mivaro.mobile.lsy.base.util.NetErrorReporter;

import java.util.List;

public class OrderListPresenter extends BaseListPresenter<OrderListView> {

    /**
     * Set once in the constructor; every request method delegates to it without checking its
     * arguments.
     */
    private OrderListModel model;

    public OrderListPresenter(HnbcBaseActivity activity) {
        model = new OrderListModel(this, activity);
    }

    public void loadOrderList(MiningSalesOrderListParam orderListParam) {
        model.loadOrderList(orderListParam);
    }

    public void payOrder(String orderCode, String payWay, Context rootActivity, String customerCode) {
        model.payOrder(orderCode, payWay, rootActivity, customerCode);
    }

    public void cancelOrder(String orderCode, String orderPkId) {
        model.cancelOrder(orderCode, orderPkId);
    }

    public void loadOrderDetail(String orderCode) {
        model.loadOrderDetail(orderCode);
    }

    public void cancelOrderByCode(String code, String customerCode) {
        model.cancelOrderByCode(code, customerCode);
    }


    public void refundOrder(String orderCode) {
        model.refundOrder(orderCode);
    }

    public void reviewOrder(String orderCode) {
        model.reviewOrder(orderCode);
    }

    public void signPayment(String orderCode) {
        model.signPayment(orderCode);
    }

    public void queryPayWayInfo(String orderCode) {
        model.queryPayWayInfo(orderCode);
    }

    public void queryPayWayInfoNew(String orderCode) {
        model.queryPayWayInfoNew(orderCode);
    }

    public void addToCart(String orderCode) {
        model.addToCart(orderCode);
    }


    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The base presenter runs before the null checks below, so it also receives null results
        // and results that arrive while no view is attached.
        super.onTaskResult(task, result);

        if (result == null || view == null) return;

        // There is no default branch: a task id not listed below produces no view callback and no
        // error report.
        switch (task.getId()) {
            case 1:
                // Three outcomes: code "000000" with a non-empty data list calls
                // onOrderListSuccess; code "000000" with a null data object or an empty list calls
                // onDataEmpty without a report; any other code, a failed result or null data is
                // reported and calls onLoadFail.
                if (result.isSuccess() && result.getData() != null) {
                    MiningSalesListBean listBean = (MiningSalesListBean) result.getData();

                    if (listBean != null) {
                        if ("000000".equals(listBean.getCode())) {
                            if (listBean.getData() != null && GeneralUtils.isNotNullOrZeroSize(listBean.getData().getDataList())) {
                                view.onOrderListSuccess(listBean.getData());
                            } else {
                                view.onDataEmpty();
                            }
                        } else {
                            NetErrorReporter.report(task);
                            view.onLoadFail();
                        }

                    } else {
                        NetErrorReporter.report(task);
                        view.onLoadFail();
                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onLoadFail();
                }
                break;
            case 4:
                // For example, a cancel response with code "E1" and message "m" is reported and
                // gives onCancelOrderFail("E1", "m"); when the result itself failed there is no
                // bean, so the view gets empty strings.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    MiningSalesCancleOrderInfo cancleOrderInfo = (MiningSalesCancleOrderInfo) result.getData();

                    if (cancleOrderInfo != null) {
                        if ("000000".equals(cancleOrderInfo.getCode())) {
                            view.onCancelOrderSuccess();
                        } else {
                            NetErrorReporter.report(task);
                            view.onCancelOrderFail(cancleOrderInfo.getCode(), cancleOrderInfo.getMsg());
                        }
                    } else {
                        NetErrorReporter.report(task);
                        view.onCancelOrderFail("", "");
                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onCancelOrderFail("", "");
                }
                break;
            case 5:
                // Once the code is "000000", resp.getData() is passed on without a null or
                // emptiness check, unlike id 36 which reads the same response type.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp resp = (PSCInitPayInfoResp) result.getData();
                    if (resp != null) {
                        if ("000000".equals(resp.getCode())) {
                            view.onInitPayInfoSuccess(resp.getData());
                        } else {
                            NetErrorReporter.report(task);
                            view.onInitPayInfoFail(resp.getCode(), resp.getMsg());
                        }
                    } else {
                        NetErrorReporter.report(task);
                        view.onInitPayInfoFail("", "");
                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onInitPayInfoFail("", "");
                }
                break;
            case 8:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderReviewResp orderReviewResp = (OrderReviewResp) result.getData();
                    if (orderReviewResp != null) {
                        if ("000000".equals(orderReviewResp.getCode())) {

                            // Under a success code the view hears nothing unless both the data and
                            // its review DTO are present; a missing DTO ends handling with no
                            // report and no fail callback.
                            if (orderReviewResp.getData() != null && orderReviewResp.getData().getOrderReviewRspDTO() != null) {


                                // Only "01", "05" and "02" lead to a callback; any other pay way,
                                // including null, is dropped. Under "01" online payment starts
                                // only when the pay-online object exists and its isSuccess is
                                // "000000", and otherwise handling also ends without a callback.
                                String payWatTag = orderReviewResp.getData().getOrderReviewRspDTO().getPayWay();

                                // "01" pays online with the returned order info
                                if ("01".equals(payWatTag)) {
                                    if (orderReviewResp.getData().getPayOnlineVo() != null &&
                                            "000000".equals(orderReviewResp.getData().getPayOnlineVo().getIsSuccess())) {
                                        view.startPayOnline(orderReviewResp.getData().getPayOnlineVo().getOrderInfo());
                                    }
                                }
                                else if ("05".equals(payWatTag)) {
                                    // The "05" callback always receives an empty string here.
                                    view.onReviewPayWay05("");
                                }
                                else if ("02".equals(payWatTag)) {
                                    view.onReviewPayWay02();

                                }
                            }


                        } else {
                            NetErrorReporter.report(task);
                            view.onReviewOrderFail(orderReviewResp.getCode(), orderReviewResp.getMsg());
                        }
                    } else {
                        NetErrorReporter.report(task);
                        view.onReviewOrderFail("", "");
                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onReviewOrderFail("", "");
                }
                break;
            case 18:
                // Failures on this id go to onUnifiedSignFail without a NetErrorReporter call. The
                // instanceof test sends data of any other type to the fail branch instead of a
                // failed cast, and a success code with a null or empty list also fails.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCUnifiedSignResp) {

                    PSCUnifiedSignResp signResp = (PSCUnifiedSignResp) result.getData();
                    if ("000000".equals(signResp.getCode())) {
                        List<UnifiedSignResultVO> pscUnifiedSignResultList = signResp.getData();
                        if (GeneralUtils.isNotNullOrZeroSize(pscUnifiedSignResultList)) {
                            // task.getId() always equals 18 in this branch, so that is the id the
                            // view receives with the list.
                            view.onUnifiedSignSuccess(pscUnifiedSignResultList, task.getId());
                        } else {
                            view.onUnifiedSignFail();
                        }
                    } else {
                        view.onUnifiedSignFail();
                    }

                } else {
                    view.onUnifiedSignFail();
                }
                break;
            case 34:

                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Code "000000" passes getData() unchecked to onPayWayInfoSuccess; other codes
                    // pass the server code and message; a failed result gives empty strings; every
                    // failure is reported first.
                    OrderPayWayInfo orderPayWayInfo = (OrderPayWayInfo) result.getData();

                    if (orderPayWayInfo != null) {
                        if ("000000".equals(orderPayWayInfo.getCode())) {

                            view.onPayWayInfoSuccess(orderPayWayInfo.getData());
                        } else {
                            NetErrorReporter.report(task);
                            view.onPayWayInfoFail(orderPayWayInfo.getCode(), orderPayWayInfo.getMsg());
                        }
                    } else {
                        NetErrorReporter.report(task);
                        view.onPayWayInfoFail("", "");
                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onPayWayInfoFail("", "");
                }
                break;
            case 35:

                if (result != null && result.isSuccess() && result.getData() != null) {
                    // On success the response's data goes to the view as is; failures follow the
                    // same three levels as id 34.
                    OrderAddTOCarIndo indo = (OrderAddTOCarIndo) result.getData();

                    if (indo != null) {
                        if ("000000".equals(indo.getCode())) {
                            view.onAddToCartSuccess(indo.getData());

                        } else {
                            NetErrorReporter.report(task);
                            view.onAddToCartFail(indo.getCode(), indo.getMsg());
                        }
                    } else {
                        NetErrorReporter.report(task);
                        view.onAddToCartFail("", "");

                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onAddToCartFail("", "");
                }
                break;
            case 36:

                if (result != null && result.isSuccess() && result.getData() != null) {

                    // Unlike id 5, this id also needs non-empty data. For example, code "000000"
                    // with empty data calls onUnionPayInfoFail("000000", msg) and, in that branch
                    // only, skips NetErrorReporter.
                    PSCInitPayInfoResp infoResp = (PSCInitPayInfoResp) result.getData();
                    if (infoResp != null) {
                        if ("000000".equals(infoResp.getCode())) {
                            if (GeneralUtils.isNotNullOrZeroLenght(infoResp.getData())) {
                                view.onUnionPayInfoSuccess(infoResp.getData());
                            } else {
                                view.onUnionPayInfoFail(infoResp.getCode(), infoResp.getMsg());
                            }
                        } else {
                            NetErrorReporter.report(task);
                            view.onUnionPayInfoFail(infoResp.getCode(), infoResp.getMsg());
                        }

                    } else {
                        NetErrorReporter.report(task);
                        view.onUnionPayInfoFail("", "");
                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onUnionPayInfoFail("", "");
                }
                break;
            case 38:

                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Same shape as id 34 with the OrderPayWayInfoNew bean; a success code passes
                    // its data on without a null check.
                    OrderPayWayInfoNew infoNew = (OrderPayWayInfoNew) result.getData();

                    if (infoNew != null) {
                        if ("000000".equals(infoNew.getCode())) {
                            view.onPayWayInfoNewSuccess(infoNew.getData());

                        } else {
                            NetErrorReporter.report(task);
                            view.onPayWayInfoNewFail(infoNew.getCode(), infoNew.getMsg());

                        }

                    } else {
                        NetErrorReporter.report(task);
                        view.onPayWayInfoNewFail("", "");

                    }
                } else {
                    NetErrorReporter.report(task);
                    view.onPayWayInfoNewFail("", "");
                }

                break;
            case 39:
                // Starts null so that a failed cast, caught and discarded below, leaves it null
                // and falls to the empty-string failure.
                BaseRespBean baseRespBean = null;
                // Failures on this id are not reported. Success comes from the bean's own
                // isSuccess(), not from comparing its code with "000000".
                if(result.isSuccess()){
                    try {
                        // Null data also leaves the bean null, so a successful but empty result
                        // ends in onExitPaySdkFail("", "").
                        baseRespBean = (BaseRespBean) result.getData();
                    }catch (Exception e){}
                    if(GeneralUtils.isNotNull(baseRespBean) && baseRespBean.isSuccess()){
                        view.onExitPaySdkSuccess();
                    }else if(GeneralUtils.isNotNull(baseRespBean)){
                        view.onExitPaySdkFail(baseRespBean.getCode(), baseRespBean.getMsg());
                    }else{
                        view.onExitPaySdkFail("","");
                    }
                }else{
                    view.onExitPaySdkFail("","");
                }

                break;
        }
    }

    @Override
    public void onArrayTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array task results go only to the base presenter; no view callback is made for them
        // here.
        super.onArrayTaskResult(task, result);
    }
}
