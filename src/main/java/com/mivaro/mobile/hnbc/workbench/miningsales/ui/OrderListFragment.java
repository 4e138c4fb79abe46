/*
 * Shows one tab of the order list: the orders of its status, in pages, plus each order's
 * operations, all run through an OrderListPresenter that calls back into the view methods below.
 * The tab's status, store code and apply id come from its arguments and go into every list
 * request, together with the last drawer filter received as an event. pageNum decides whether a
 * list reply replaces the rows or is added after them. payingOrder carries the tapped order from
 * the pay or review tap through the replies that follow. Reloads are posted to the main looper so
 * that triggers arriving together start only one load.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.HnbcBaseActivity;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.common.utils.GeneralUtils;
import com.mivaro.mobile.hnbc.common.utils.ToastUtil;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.hnbc.workbench.miningsales.event.GetOrderFilterEvent;
import com.mivaro.mobile.hnbc.workbench.miningsales.presenter.OrderListPresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.OrderListView;
import com.mivaro.mobile.paysdk.pay.CashierPay;

import java.util.List;

/**
 * One tab of the order list screen: the orders of its status, page by page, with the operations on
 * each order. It loads while it is the current page, once its view exists and on each filter event.
 */
public class OrderListFragment extends Fragment implements OrderListView, View.OnClickListener {
    /**
     * Argument keys written by newInstance and read on every load.
     */
    private static final String ARG_STATUS = "status";
    private static final String ARG_STORE_CODE = "storeCode";
    private static final String ARG_APPLY_ID = "applyId";

    /**
     * Uses the main looper so that the posted load always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted, so that the triggers of one moment (the view made, a filter event) load only once.
     */
    private final Runnable loadFirstPage = new Runnable() {
        @Override
        public void run() {
            load(1);
        }
    };
    /**
     * Created and attached in onCreate, and detached in onDestroy.
     */
    private OrderListPresenter presenter;
    private ArrayAdapter<MiningSalesOrderBean> orders;
    private TextView stateText;
    private TextView loadMoreText;
    /**
     * Null until the first filter event arrives, and passed to the list param as it is.
     */
    private GetOrderFilterEvent filter;
    /**
     * The page of the most recent request. The list callbacks compare it with 1 to choose between
     * replacing the rows and adding to them.
     */
    private int pageNum = 1;
    /**
     * Set by a pay or review tap. It is read later by the pay way dialog, by the fallback query
     * and by the cashier callback, so a second tap before the replies arrive redirects them to the
     * newer order.
     */
    private MiningSalesOrderBean payingOrder;

    /**
     * The values are stored as arguments rather than fields, so they survive when the system
     * recreates the fragment.
     */
    public static OrderListFragment newInstance(int status, String storeCode, String applyId) {
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        args.putString(ARG_STORE_CODE, storeCode);
        args.putString(ARG_APPLY_ID, applyId);
        OrderListFragment page = new OrderListFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderListPresenter((HnbcBaseActivity) getActivity());
        presenter.attachView(this);
        // Registers this fragment to receive GetOrderFilterEvent. onDestroy unregisters it, so
        // both calls must stay paired.
        SuningApplication.getInstance().registerEvent(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_list, container, false);
        stateText = (TextView) root.findViewById(R.id.tv_order_state);
        loadMoreText = (TextView) root.findViewById(R.id.tv_load_more);
        stateText.setOnClickListener(this);
        loadMoreText.setOnClickListener(this);
        // The resource id is 0 because getView inflates the row itself. A recycled row is rebound
        // to its new order.
        orders = new ArrayAdapter<MiningSalesOrderBean>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_order_list, parent, false);
                bindOrder(row, getItem(position));
                return row;
            }
        };
        ((ListView) root.findViewById(R.id.lv_order_list)).setAdapter(orders);
        // Only the page visible at this point loads. A hidden page loads later, on a filter event
        // while it is visible or on a tap on the state text.
        if (getUserVisibleHint()) {
            reload();
        }
        return root;
    }

    private void bindOrder(View row, MiningSalesOrderBean order) {
        ((TextView) row.findViewById(R.id.tv_order_code)).setText(getString(R.string.order_code_label, order.getOrderCode()));
        ((TextView) row.findViewById(R.id.tv_order_status)).setText(order.getStatusName());
        ((TextView) row.findViewById(R.id.tv_order_amount)).setText(
                getString(R.string.order_amount, GeneralUtils.formatDoubleReservedTwo(order.getTotalAmount())));
        int[] buttons = {R.id.btn_order_cancel, R.id.btn_order_pay, R.id.btn_order_review, R.id.btn_order_sign,
                R.id.btn_order_buy_again};
        for (int id : buttons) {
            View button = row.findViewById(id);
            // Every button and the row are tagged with their order, which onClick reads. A tap on
            // the row itself falls to the default branch and opens the detail.
            button.setTag(order);
            button.setOnClickListener(this);
        }
        row.setTag(order);
        row.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Drops a pending load before the presenter is detached, so that the load cannot run
        // afterwards.
        handler.removeCallbacks(loadFirstPage);
        SuningApplication.getInstance().unregisterEvent(this);
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Takes the drawer filters; the current page reloads with them.
     */
    public void onSuningEvent(GetOrderFilterEvent event) {
        // The filter is stored even while the page is hidden, so the next load of this page uses
        // it.
        filter = event;
        if (getUserVisibleHint()) {
            reload();
        }
    }

    private void reload() {
        // Removing before posting merges several reloads that arrive together. For example, the
        // view being created and a filter event in the same moment start one load.
        handler.removeCallbacks(loadFirstPage);
        handler.post(loadFirstPage);
    }

    private void load(int page) {
        // Set before the request, so the callbacks judge the reply by the page that was asked for.
        pageNum = page;
        presenter.loadOrderList(new MiningSalesOrderListParam(getArguments().getInt(ARG_STATUS), page,
                getArguments().getString(ARG_STORE_CODE), getArguments().getString(ARG_APPLY_ID), filter));
    }

    @Override
    public void onClick(View v) {
        // Null for the state and load-more taps; only the order branches use it.
        MiningSalesOrderBean order = (MiningSalesOrderBean) v.getTag();
        switch (v.getId()) {
            case R.id.tv_order_state:
                reload();
                break;
            case R.id.tv_load_more:
                // If this page fails, onLoadFail steps pageNum back so the same page is asked for
                // again.
                load(pageNum + 1);
                break;
            case R.id.btn_order_cancel:
                presenter.cancelOrder(order.getOrderCode(), order.getOrderPkId());
                break;
            case R.id.btn_order_pay:
                // Stored before the asynchronous query so that the pay way dialog and the fallback
                // know which order to pay.
                payingOrder = order;
                // Tries the newer pay way query (task 38) first. Its failure falls back to task
                // 34.
                presenter.queryPayWayInfoNew(order.getOrderCode());
                break;
            case R.id.btn_order_review:
                payingOrder = order;
                presenter.reviewOrder(order.getOrderCode());
                break;
            case R.id.btn_order_sign:
                presenter.signPayment(order.getOrderCode());
                break;
            case R.id.btn_order_buy_again:
                presenter.addToCart(order.getOrderCode());
                break;
            default:
                startActivity(new Intent(getActivity(), MiningSalesOrderDetailActivity.class)
                        .putExtra("orderCode", order.getOrderCode()));
                break;
        }
    }

    private void showState(int textId) {
        stateText.setText(textId);
        stateText.setVisibility(View.VISIBLE);
        // Hides load more whenever a state message replaces the list.
        loadMoreText.setVisibility(View.GONE);
    }

    private void toast(String text) {
        ToastUtil.showMessage(getActivity(), text);
    }

    /**
     * Shows the back-end's message, or a plain failure text when it sent none.
     */
    private void showFail(String msg) {
        toast(TextUtils.isEmpty(msg) ? getString(R.string.order_operate_fail) : msg);
    }

    @Override
    public void onOrderListSuccess(MiningSalesListBean.DataBean data) {
        if (pageNum == 1) {
            // Page 1 replaces the rows; later pages are added after them.
            orders.clear();
        }
        orders.addAll(data.getDataList());
        stateText.setVisibility(View.GONE);
        // Load more stays visible while pages remain: page 2 of 3 shows it, and page 3 of 3 hides
        // it.
        loadMoreText.setVisibility(pageNum < data.getTotalPage() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataEmpty() {
        if (pageNum == 1) {
            orders.clear();
            showState(R.string.order_list_empty);
        } else {
            // An empty later page keeps the rows already shown and only hides load more.
            loadMoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFail() {
        if (pageNum == 1) {
            orders.clear();
            showState(R.string.order_list_load_fail);
        } else {
            // Back to the last page that loaded, so that the next tap asks for the failed page again.
            pageNum--;
            toast(getString(R.string.order_list_load_fail));
        }
    }

    @Override
    public void onCancelOrderSuccess() {
        // Reloads from page 1 so that the cancelled order shows its new status.
        toast(getString(R.string.order_cancel_success));
        reload();
    }

    @Override
    public void onCancelOrderFail(String code, String msg) {
        showFail(msg);
    }

    /**
     * Lets the user pick one of the order's pay ways, then asks for the pay info of that way.
     */
    private void choosePayWay(final List<OrderPayWayInfo.PayWay> payWays) {
        // A null or empty list is reported with the generic failure text.
        if (GeneralUtils.isNullOrZeroSize(payWays)) {
            showFail(null);
            return;
        }
        String[] names = new String[payWays.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = payWays.get(i).getPayWayName();
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.order_pay_way_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index, and it matches payWays because the names were
                        // built in the same order. Code "03" leads the model to the union pay info
                        // task.
                        presenter.payOrder(payingOrder.getOrderCode(), payWays.get(which).getPayWayCode(),
                                getActivity(), payingOrder.getCustomerCode());
                    }
                }).show();
    }

    /**
     * Pays in the cashier; a paid order reloads the list, an unpaid one tells the back-end that the
     * cashier was left.
     */
    private void pay(String payInfo) {
        // Captured when payment starts, so a later tap that changes payingOrder does not change
        // which order the result reports.
        final MiningSalesOrderBean order = payingOrder;
        CashierPay.pay(payInfo, new CashierPay.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                // The cashier may report after this fragment has been removed, and then nothing is
                // done.
                if (!isAdded()) {
                    return;
                }
                if (paid) {
                    toast(getString(R.string.order_pay_success));
                    reload();
                } else {
                    // An unpaid order is reported as having left the cashier. Its success shows
                    // the not-paid notice.
                    presenter.cancelOrderByCode(order.getOrderCode(), order.getCustomerCode());
                }
            }
        });
    }

    @Override
    public void onInitPayInfoSuccess(String payInfo) {
        pay(payInfo);
    }

    @Override
    public void onInitPayInfoFail(String code, String msg) {
        showFail(msg);
    }

    @Override
    public void startPayOnline(String orderInfo) {
        pay(orderInfo);
    }

    @Override
    public void onReviewPayWay05(String msg) {
        // Unlike the detail page, pay way 05 is handled exactly like 02 here: a notice and a
        // reload.
        onReviewPayWay02();
    }

    @Override
    public void onReviewPayWay02() {
        toast(getString(R.string.order_review_success));
        reload();
    }

    @Override
    public void onReviewOrderFail(String code, String msg) {
        showFail(msg);
    }

    @Override
    public void onUnifiedSignSuccess(List<UnifiedSignResultVO> signResults, int taskId) {
        toast(getString(R.string.order_sign_success));
        // Reloads so that the signed order's status is current.
        reload();
    }

    @Override
    public void onUnifiedSignFail() {
        showFail(null);
    }

    @Override
    public void onPayWayInfoSuccess(List<OrderPayWayInfo.PayWay> payWays) {
        choosePayWay(payWays);
    }

    @Override
    public void onPayWayInfoFail(String code, String msg) {
        showFail(msg);
    }

    @Override
    public void onAddToCartSuccess(String note) {
        // A buy-again success leaves the list for the shopping cart; the note is not shown.
        new HomeNavigator(getActivity()).toShopCart();
    }

    @Override
    public void onAddToCartFail(String code, String msg) {
        showFail(msg);
    }

    @Override
    public void onUnionPayInfoSuccess(String payInfo) {
        // Union pay info, from task 36, opens the same cashier as ordinary pay info.
        pay(payInfo);
    }

    @Override
    public void onUnionPayInfoFail(String code, String msg) {
        showFail(msg);
    }

    @Override
    public void onPayWayInfoNewSuccess(List<OrderPayWayInfo.PayWay> payWays) {
        choosePayWay(payWays);
    }

    /**
     * Falls back to the older pay way query.
     */
    @Override
    public void onPayWayInfoNewFail(String code, String msg) {
        // Asks again with the older query (task 34), for the same order recorded when pay was
        // tapped.
        presenter.queryPayWayInfo(payingOrder.getOrderCode());
    }

    @Override
    public void onExitPaySdkSuccess() {
        // Shown once the back-end has recorded that the order was left unpaid.
        toast(getString(R.string.order_not_paid));
    }

    @Override
    public void onExitPaySdkFail(String code, String msg) {
        showFail(msg);
    }
}
