/*
 * Shows a merchant's orders as tabbed pages in a view pager, with a right-side drawer of filters:
 * order type, a query date range, a place-order date range, a text field and an application
 * status. Pressing confirm in the drawer, switching tabs or changing store reads the current
 * filter widgets and posts them, together with the store code, as one filter event on the
 * application's event bus. Agent users get a fixed title, no store switching and a reduced filter
 * layout, and their tabs are built at once in onCreate. Other users get a store utility, and their
 * tabs are built only when its first store event arrives. Store changes after that reset the
 * filters and post them again.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.hnbc.HomeNavigator;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.common.base.mvp.BasePresenter;
import com.mivaro.mobile.hnbc.common.custom.view.ClearEditText;
import com.mivaro.mobile.hnbc.common.event.PSCStoreEvent;
import com.mivaro.mobile.hnbc.common.statistics.StatisticsIds;
import com.mivaro.mobile.hnbc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.hnbc.common.utils.TimesUtils;
import com.mivaro.mobile.hnbc.myinfo.receiveaddr.util.StoreValidator;
import com.mivaro.mobile.hnbc.workbench.miningsales.adapter.ApplyForStatusAdapter;
import com.mivaro.mobile.hnbc.workbench.miningsales.adapter.OrderListPagerAdapter;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator.IndicatorColorBuilder;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator.IndicatorTabStyle;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator.IndicatorViewPagerHelper;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator.SViewPager;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator.ScrollIndicatorView;
import com.mivaro.mobile.hnbc.workbench.miningsales.custom.wheelview.view.TimePickerView;
import com.mivaro.mobile.hnbc.workbench.miningsales.event.GetOrderFilterEvent;
import com.mivaro.mobile.hnbc.workbench.miningsales.event.GetStoreEvent;
import com.mivaro.mobile.hnbc.workbench.miningsales.presenter.ItemListPresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.util.DateFormatter;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.ItemListView;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.Analytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the tab-change listener for the pager helper and as the list view for the presenter. The
 * presenter comes from createPresenter, which builds a fresh ItemListPresenter bound to this
 * activity.
 */
public class MiningSalesListActivity extends SuningActivity implements IndicatorViewPagerHelper.OnTabChangeListener, ItemListView {

    private ImageView searchIcon;
    private IndicatorViewPagerHelper indicatorHelper;
    private OrderListPagerAdapter pagerAdapter;
    private LinearLayout backLayout;
    private TextView titleText;
    private ImageView switchStoreIcon;
    public LinearLayout miningSalesLayout;
    private TextView filterText;
    private DrawerLayout mDrawerLayout;
    private TextView orderTypeOne;
    private TextView orderTypeTwo;
    private TextView orderTypeThree;
    private TextView orderTypeFour;
    private TextView orderTypeFive;
    private LinearLayout orderTypeNextLayout;
    private RelativeLayout queryStartTimeLayout;
    private RelativeLayout queryEndTimeLayout;
    private TextView queryStartTime;
    private TextView queryEndTime;
    /**
     * Tells the shared query-time picker whether the date the user picks fills the start field
     * (true) or the end field (false). Each start or end click sets it just before the picker is
     * shown.
     */
    private boolean isQueryStartPick;
    private TimePickerView queryTimePickerView;
    public LinearLayout storeSwitchLayout;
    private ClearEditText craterEditText;
    private TextView craterText;
    private GridView applyForStatusGrid;
    private ApplyForStatusAdapter applyForStatusAdapter;
    /**
     * Status code chosen in the drawer grid, taken from applyForStatusValues by grid position. The
     * empty string stands for the first entry, "all".
     */
    private String applyForStatus = "";
    /**
     * Read from the intent. When it equals "购物车", the back button and the back key open the
     * shopping cart instead of only finishing.
     */
    private String sourceFrom = "";
    /**
     * Read from the intent. It is used both as the order-type key for selectOrderType and as a
     * constructor argument of the pager adapter.
     */
    private String applyId = "";
    /**
     * Compared against the tab title strings to pick the first tab shown and the page statistics
     * string. Null or unmatched values fall back to the first tab.
     */
    private String fromFlag = null;
    private PSCGetStoreUtil storeUtil;
    /**
     * Empty until a store event supplies a code. setupOrderTabs hands it to the pager adapter and
     * postFilterEvent puts it in every filter event, so it must be set before either runs.
     */
    private String storeCode = "";
    /**
     * 筛选部分
     **/
    private TextView paySuccessTime;//筛选部分下单时间-开始
    private TextView paySuccessTimeEndText;//筛选部分下单时间-结束
    private RelativeLayout paySuccessTimeStart;//筛选部分下单时间区域-开始
    private RelativeLayout paySuccessTimeEnd;//筛选部分下单时间区域-结束
    private TimePickerView payTimePickerView;//下单时间选择控件
    private boolean isPayTimeStartPick;//标记点击了下单时间—开始
    /**
     * Set true for agents and, in refreshStoreState, for stores judged not to be the main store.
     */
    boolean isRestrictedStore = false;

    /**
     * Filter value sent in the filter event. Null means all order types; otherwise it holds the
     * value chosen in selectOrderType.
     */
    private String orderTypeFilter = null;

    /**
     * Store events from the store utility arrive here through the event bus and are handled in
     * handleStoreEvent.
     */
    public void onSuningEvent(PSCStoreEvent event) {
        //获取门店信息事件回调
        handleStoreEvent(event.getId(), event.getStoreInfo(), event.isInit());
    }

    /**
     * Only events with id "2" act: the drawer goes back to its defaults and the default filters
     * are posted at once, so the pages reload unfiltered. Other ids are ignored.
     */
    public void onSuningEvent(GetStoreEvent event) {
        if ("2".equals(event.getId())) {
            resetFilters();
            postFilterEvent();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initListeners and setupShopPopListener, because both attach
        // listeners to fields that initViews fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining_sales);
        initViews();
        initListeners();
        setupShopPopListener();
        // Agents build the tabs right away with an empty store code. Non-agents only create the
        // store utility here, and their tabs appear once handleStoreEvent receives the first store
        // with isInit true.
        if (getPSCUserService().isAgent()) {
            titleText.setText("我的订单");
            switchStoreIcon.setVisibility(View.GONE);
            applyAgentLayout();
            isRestrictedStore = true;
            setupOrderTabs();
        } else {
            isRestrictedStore = false;
            switchStoreIcon.setVisibility(View.VISIBLE);
            initStoreUtil();
        }
    }

    /**
     * isInit is unboxed, so it must not be null. True marks the first store delivery, false a
     * later store change.
     */
    private void handleStoreEvent(String id, StoreInfo storeInfo, Boolean isInit) {
        // Only the store event id with a non-null store is acted on; anything else leaves the
        // title, store code and filters unchanged.
        if ("event_store_id".equals(id) && storeInfo != null) {
            // The store code is stored before the tabs are built or filters posted, because both
            // read it.
            storeCode = storeInfo.getStoreCode();
            titleText.setText(storeInfo.getStoreName());
            // The first delivery builds the pager with this store's code. A later change keeps the
            // existing pages and pushes a reset filter event carrying the new code instead.
            if (isInit) {
                setupOrderTabs();
            } else {
                resetFilters();
                postFilterEvent();
                Analytics.trackClick(StatisticsIds.STORE_SELECT);
            }
            // Passing null on the first delivery makes refreshStoreState ask the user service
            // whether the user is main-store, rather than checking the store itself.
            refreshStoreState(isInit ? null : storeInfo);
        }
    }

    /**
     * Sets isRestrictedStore to false for a main store and to true otherwise. A null store falls
     * back to the logged-in user's main-store flag; a non-null store is checked with
     * StoreValidator. Nothing changes while storeSwitchLayout is null.
     */
    private void refreshStoreState(StoreInfo storeInfo) {
        if (storeSwitchLayout != null) {
            if (storeInfo == null) {
                if (getPSCUserService().isMainStore()) {
                    isRestrictedStore = false;
                } else {
                    isRestrictedStore = true;
                }
            } else {
                if (StoreValidator.isMainStore(storeInfo)) {
                    isRestrictedStore = false;
                } else {
                    isRestrictedStore = true;
                }
            }
        }
    }

    private void initStoreUtil() {
        // The utility is the source of the store events handled above and of the store popup
        // opened from the title area. It stays null for agents.
        storeUtil = new PSCGetStoreUtil(this, false, isMainUser());
    }

    /**
     * Reads the intent first so applyId and fromFlag are current. It then builds a new adapter
     * with the seven tab titles, storeCode and applyId, and selects the starting tab. Each call
     * replaces the previous adapter; it runs from onCreate for agents, on the first store event
     * and from reloadOrderTabs.
     */
    private void setupOrderTabs() {
        readIntentExtras();
        pagerAdapter = new OrderListPagerAdapter(getApplicationContext(),
                getFragmentManager(), buildTabTitles(), storeCode, applyId);
        indicatorHelper.setAdapter(pagerAdapter);
        // Selecting the tab must follow setAdapter, since the helper has no pages to select before
        // that.
        selectInitialTab();
    }

    private void setupShopPopListener() {
        miningSalesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is clickable for everyone, but agents cannot switch store, so their
                // taps do nothing.
                if (getPSCUserService().isAgent()) {
                    return;
                }
                Analytics.trackClick(StatisticsIds.STORE_SWITCH_CLICK);
                // storeUtil is null for agents and until initStoreUtil runs, so the popup is only
                // offered to non-agent users.
                if (storeUtil != null) {
                    storeUtil.showShopPopWindowNew2(v, switchStoreIcon);
                }
            }
        });
    }

    public ItemListPresenter newPresenter() {
        return new ItemListPresenter(this);
    }

    private void readIntentExtras() {
        // Any exception while reading extras resets sourceFrom to empty, so back navigation falls
        // back to a plain finish.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                fromFlag = getIntent().getStringExtra("fromFlag");
                sourceFrom = getIntent().getStringExtra("source_from");
                applyId = getIntent().getStringExtra("yunxin_route_apply_id");
            }
        } catch (Exception e) {
            sourceFrom = "";
            e.printStackTrace();
        }
        // applyId doubles as the order-type key. Without it the drawer selects "0" (all types).
        // With a value such as "4" the third type button is highlighted and the filter becomes
        // "4". A value outside "0", "3", "4", "5", "6" leaves the current selection unchanged.
        if (TextUtils.isEmpty(applyId)) {
            selectOrderType("0");
        } else {
            selectOrderType(applyId);
        }
    }

    /**
     * Tab indexes follow the order of buildTabTitles. For example, a fromFlag equal to the not-pay
     * title selects index 2. The jump is not animated.
     */
    private void selectInitialTab() {
        if (TextUtils.isEmpty(fromFlag)) {
            indicatorHelper.setCurrentItem(0, false);
        } else if (getString(R.string.mining_sales_tab_all_order).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(0, false);
        } else if (getString(R.string.order_apply_for).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(1, false);
        } else if (getString(R.string.mining_sales_tab_not_pay).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(2, false);
        } else if (getString(R.string.mining_sales_tab_wait_send).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(3, false);
        } else if (getString(R.string.mining_sales_tab_not_send).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(4, false);
        } else if (getString(R.string.mining_sales_tab_not_recive).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(5, false);
        } else if (getString(R.string.mining_sales_tab_cancle).equals(fromFlag)) {
            indicatorHelper.setCurrentItem(6, false);
        } else {
            // 默认选中全部订单
            indicatorHelper.setCurrentItem(0, false);
        }
    }

    /**
     * setIntent must come first, because readIntentExtras reads getIntent(). The existing adapter
     * is kept; only the order-type selection and the current tab follow the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntentExtras();
        selectInitialTab();
    }

    private void initViews() {
        searchIcon = (ImageView) findViewById(R.id.head_iv_search);
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);
        titleText = (TextView) findViewById(R.id.mining_sales_result_tv_title);
        switchStoreIcon = (ImageView) findViewById(R.id.mining_sales_iv_cut);
        filterText = (TextView) findViewById(R.id.tv_fitle);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.order_drawer_layout);

        //tab
        miningSalesLayout = (LinearLayout) findViewById(R.id.mining_sales_ll_layout);
        // The helper ties the scrolling tab strip to the pager. One page is kept alive on each
        // side of the current one, and the tab colours switch between the orange selected colour
        // and the grey unselected one.
        SViewPager pager = (SViewPager) findViewById(R.id.mining_sales_viewpage);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicatorHelper = new IndicatorViewPagerHelper(indicator, pager);
        indicatorHelper.setPageOffscreenLimit(1);
        indicator.setOnTransitionListener(new IndicatorColorBuilder().setColor(
                getResources().getColor(R.color.pub_color_FF8A00),
                getResources().getColor(R.color.pub_color_444444)));
        IndicatorTabStyle indicatorTabStyle = new IndicatorTabStyle(this, indicator,
                getResources().getColor(R.color.pub_color_FF8A00), 4);
        indicatorHelper.setTabStyle(indicatorTabStyle);
        indicatorHelper.setOnTabChangeListener(this);

        //订单类型
        orderTypeOne = (TextView) findViewById(R.id.tv_ordertype_one);
        orderTypeTwo = (TextView) findViewById(R.id.tv_ordertype_two);
        orderTypeThree = (TextView) findViewById(R.id.tv_ordertype_three);
        orderTypeNextLayout = (LinearLayout) findViewById(R.id.ll_ordertype_next);
        orderTypeFour = (TextView) findViewById(R.id.tv_ordertype_four);
        orderTypeFive = (TextView) findViewById(R.id.tv_ordertype_five);
        //查询时间
        queryStartTime = (TextView) findViewById(R.id.tv_start_query_time);
        queryEndTime = (TextView) findViewById(R.id.tv_end_query_time);
        queryStartTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_query_time);
        queryEndTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_query_time);
        craterEditText = (ClearEditText) findViewById(R.id.et_crater);
        craterText = (TextView) findViewById(R.id.tv_crater);
        // Both date pickers show year, month and day only. They do not wrap around at the ends of
        // a range and can be dismissed without choosing.
        queryTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        queryTimePickerView.setCyclic(false);
        queryTimePickerView.setCancelable(true);
        //申请状态
        applyForStatusGrid = (GridView) findViewById(R.id.gv_filter_apply_for_status);
        // The value list and the label list are index-aligned with the grid positions. For
        // example, tapping position 2 highlights the "cancelled" label and sets applyForStatus to
        // "6"; position 0 gives "" for all.
        List<String> applyForStatusValues = new ArrayList<>();
        applyForStatusValues.add("");
        applyForStatusValues.add("1");
        applyForStatusValues.add("6");
        applyForStatusValues.add("3");
        applyForStatusValues.add("2");
        List<String> statusStrings = new ArrayList<>();
        statusStrings.add(getString(R.string.apply_for_status_all));
        statusStrings.add(getString(R.string.apply_for_status_wait_audit));
        statusStrings.add(getString(R.string.apply_for_status_cancelled));
        statusStrings.add(getString(R.string.apply_for_status_audit_refused));
        statusStrings.add(getString(R.string.apply_for_status_audit_ok));
        applyForStatusAdapter = new ApplyForStatusAdapter(this, statusStrings, 0);
        applyForStatusGrid.setAdapter(applyForStatusAdapter);
        applyForStatusGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                applyForStatusAdapter.setSelectedIndex(position);
                // The status is only stored here; it reaches the pages when the next filter event
                // is posted.
                applyForStatus = applyForStatusValues.get(position);
            }
        });

        //下单日期
        paySuccessTime = (TextView) findViewById(R.id.place_order_time).findViewById(R.id.tv_start_query_time);
        paySuccessTimeEndText = (TextView) findViewById(R.id.place_order_time).findViewById(R.id.tv_end_query_time);
        paySuccessTimeStart = (RelativeLayout) findViewById(R.id.place_order_time).findViewById(R.id.rl_start_query_time);
        paySuccessTimeEnd = (RelativeLayout) findViewById(R.id.place_order_time).findViewById(R.id.rl_end_query_time);
        payTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        payTimePickerView.setCyclic(false);
        payTimePickerView.setCancelable(true);
    }

    /**
     * For agents, the second row of type buttons is hidden. The third button turns INVISIBLE, so
     * it keeps its space in the row, and the second button is relabelled. The text field and its
     * label are hidden, so the text sent in filter events stays empty unless set in code.
     */
    private void applyAgentLayout() {
        orderTypeNextLayout.setVisibility(View.GONE);
        orderTypeThree.setVisibility(View.INVISIBLE);
        orderTypeTwo.setText("大单采购");
        craterText.setVisibility(View.GONE);
        craterEditText.setVisibility(View.GONE);

    }

    private void initListeners() {
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that follow too quickly are dropped, so one quick double tap opens the
                // search page only once.
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                Analytics.trackClick(StatisticsIds.SEARCH_CLICK);
                // Opens the search page with an empty keyword.
                new HomeNavigator(MiningSalesListActivity.this).toSearchPage("");
            }
        });
        TextView tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                // Resetting only clears the drawer widgets; no event is posted until the user
                // confirms.
                resetFilters();
            }
        });
        TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                // The drawer closes before the event is posted, so the pages reload with the
                // drawer already out of the way.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                postFilterEvent();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();

            }
        });

        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // Shows the clear icon at the right end while the field has text and removes it when
        // empty.
        craterEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    craterEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cancel_search, 0);
                } else {
                    craterEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String noKeyFilter = s.toString().trim();
            }
        });

        // The five type buttons send the keys "0", "3", "4", "5" and "6" to selectOrderType, which
        // turns each key into a filter value and a highlight.
        orderTypeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderType("0");
            }
        });
        orderTypeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderType("3");
            }
        });
        orderTypeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderType("4");
            }
        });
        orderTypeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderType("5");
            }
        });
        orderTypeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrderType("6");
            }
        });

        //查询页面的开始时间
        queryStartTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackClick(StatisticsIds.QUERY_TIME_CLICK);
                isQueryStartPick = true;
                showQueryTimePicker();
            }
        });
        //查询页面的截止时间
        queryEndTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackClick(StatisticsIds.QUERY_TIME_CLICK);
                isQueryStartPick = false;
                showQueryTimePicker();
            }
        });
        //查询页面时间选择完成后的监听
        queryTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A date later than now is rejected with a toast. A start date is accepted when no
                // end is set. Otherwise it is rejected only if the stored end is earlier; for
                // example, a start of the 10th against an end of the 5th shows the
                // end-before-start toast. If the end text fails to parse, endBeforeStart stays
                // false and the start is accepted.
                Calendar calendar = Calendar.getInstance();
                Date currentDate = calendar.getTime();
                if (isQueryStartPick) {
                    if (date.after(currentDate)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.starttime_cannot_after_now);
                    } else {
                        String endTime = queryEndTime.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            queryStartTime.setText(DateFormatter.format(date));
                        } else {
                            boolean endBeforeStart = false;
                            Date endDate;
                            try {
                                endDate = DateFormatter.parse(endTime);
                                endBeforeStart = endDate.before(date);
                            } catch (Exception pe) {
                                pe.printStackTrace();
                            }
                            if (endBeforeStart) {
                                //跳出提示
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_before_starttime);
                            } else {
                                queryStartTime.setText(DateFormatter.format(date));
                            }
                        }
                    }
                } else {
                    // An end date is rejected if later than now, or if earlier than the stored
                    // start; when no start is set it is accepted directly.
                    if (date.after(currentDate)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_after_today);
                    } else {
                        String startTime = queryStartTime.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            queryEndTime.setText(DateFormatter.format(date));
                        } else {
                            Date startDate = DateFormatter.parse(startTime);
                            if (date.before(startDate)) {
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_before_starttime);
                            } else {
                                queryEndTime.setText(DateFormatter.format(date));
                            }
                        }
                    }
                }
            }
        });

        //下单时间的开始时间
        paySuccessTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackClick(StatisticsIds.QUERY_TIME_CLICK);
                isPayTimeStartPick = true;
                showPlaceOrderTimePicker();
            }
        });
        //下单时间的截止时间
        paySuccessTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackClick(StatisticsIds.QUERY_TIME_CLICK);
                isPayTimeStartPick = false;
                showPlaceOrderTimePicker();
            }
        });
        //下单时间选择完成后的监听
        payTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Applies the same checks as the query picker to the place-order date fields,
                // chosen by isPayTimeStartPick.
                Calendar calendar = Calendar.getInstance();
                Date currentDate = calendar.getTime();
                if (isPayTimeStartPick) {
                    if (date.after(currentDate)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.starttime_cannot_after_now);
                    } else {
                        String endTime = paySuccessTimeEndText.getText().toString();
                        if (TextUtils.isEmpty(endTime)) {
                            paySuccessTime.setText(DateFormatter.format(date));
                        } else {
                            boolean endBeforeStart = false;
                            Date endDate;
                            try {
                                endDate = DateFormatter.parse(endTime);
                                endBeforeStart = endDate.before(date);
                            } catch (Exception pe) {
                                pe.printStackTrace();
                            }
                            if (endBeforeStart) {
                                //跳出提示
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_before_starttime);
                            } else {
                                paySuccessTime.setText(DateFormatter.format(date));
                            }
                        }
                    }
                } else {
                    if (date.after(currentDate)) {
                        SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_after_today);
                    } else {
                        String startTime = paySuccessTime.getText().toString();
                        if (TextUtils.isEmpty(startTime)) {
                            paySuccessTimeEndText.setText(DateFormatter.format(date));
                        } else {
                            Date startDate = DateFormatter.parse(startTime);
                            if (date.before(startDate)) {
                                SuningToast.showMessage(MiningSalesListActivity.this, R.string.endtime_cannot_before_starttime);
                            } else {
                                paySuccessTimeEndText.setText(DateFormatter.format(date));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the event from what the widgets show right now. Unset dates and an empty text field
     * are sent as empty strings, and an all-types selection as a null type. Callers are the
     * confirm button, every tab change, store changes and the id "2" store event.
     */
    private void postFilterEvent() {
        String startTime = queryStartTime.getText().toString();
        String endTime = queryEndTime.getText().toString();
        String scanCode = craterEditText.getText().toString().trim();
        String paySuccessStartTime = paySuccessTime.getText().toString();
        String paySuccessEndTime = paySuccessTimeEndText.getText().toString();
        GetOrderFilterEvent getOrderFilterEvent = new GetOrderFilterEvent("3", orderTypeFilter, startTime, endTime, scanCode, storeCode, applyForStatus, paySuccessStartTime, paySuccessEndTime);
        SuningApplication.getInstance().postEvent(getOrderFilterEvent);
    }

    /**
     * Restores every drawer filter to its default (all types, no dates, empty text, the first
     * status) without posting; callers that need the pages refreshed call postFilterEvent
     * afterwards.
     */
    private void resetFilters() {
        selectOrderType("0");
        queryStartTime.setText("");
        queryEndTime.setText("");
        craterEditText.setText("");
        applyForStatusAdapter.setSelectedIndex(0);
        applyForStatus = "";
        paySuccessTime.setText("");
        paySuccessTimeEndText.setText("");
    }


    /**
     * Opens the query picker on the date already in the field being edited, or on today when that
     * field is empty.
     */
    private void showQueryTimePicker() {
        String queryTimeText;

        if (isQueryStartPick) {
            queryTimeText = queryStartTime.getText().toString();
        } else {
            queryTimeText = queryEndTime.getText().toString();
        }
        Date queryDate;
        if (!TextUtils.isEmpty(queryTimeText)) {
            queryDate = DateFormatter.parse(queryTimeText);
        } else {
            queryDate = new Date();
        }

        queryTimePickerView.setTime(queryDate);
        queryTimePickerView.show();
    }

    /**
     * Turns a button key into the filter value and highlights that button, setting the other four
     * to the unchecked style. Key "3" becomes "6" for agents and "3" for others, so an agent's
     * relabelled second button filters by "6". An empty key returns at once, and unknown keys
     * change nothing.
     */
    private void selectOrderType(String orderType) {
        if (TextUtils.isEmpty(orderType)) {
            return;
        }
        switch (orderType) {
            case "0":
                orderTypeFilter = null;
                orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                break;
            case "3":
                if (getPSCUserService().isAgent()) {
                    orderTypeFilter = "6";
                } else {
                    orderTypeFilter = "3";
                }
                orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                break;
            case "4":
                orderTypeFilter = "4";
                orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                break;
            case "5":
                orderTypeFilter = "5";
                orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_333333));
                break;
            case "6":
                orderTypeFilter = "6";
                orderTypeFive.setBackgroundResource(R.drawable.order_type_filter_checked_bg);
                orderTypeFive.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                orderTypeTwo.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeTwo.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeThree.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeThree.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeFour.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeFour.setTextColor(getResources().getColor(R.color.pub_color_333333));
                orderTypeOne.setBackgroundResource(R.drawable.order_type_filter_unchecked_bg);
                orderTypeOne.setTextColor(getResources().getColor(R.color.pub_color_333333));
                break;
            default:
                break;
        }
    }

    /**
     * Coming from the cart, the title-bar back opens the cart page; any other source just finishes
     * the activity.
     */
    private void handleBack() {
        if ("购物车".equals(sourceFrom)) {
            new HomeNavigator(MiningSalesListActivity.this).toShopCart();
        } else {
            finish();
        }
    }

    /**
     * Tab order here fixes the indexes used in selectInitialTab, so both must change together.
     */
    private ArrayList<String> buildTabTitles() {//设置标题
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.mining_sales_tab_all_order));
        titles.add(getString(R.string.order_apply_for));
        titles.add(getString(R.string.mining_sales_tab_not_pay));
        titles.add(getString(R.string.mining_sales_tab_wait_send));
        titles.add(getString(R.string.mining_sales_tab_not_send));
        titles.add(getString(R.string.mining_sales_tab_not_recive));
        titles.add(getString(R.string.mining_sales_tab_cancle));
        return titles;
    }

    /**
     * Returning true consumes the back key after opening the cart; false lets the base activity
     * handle it as usual.
     */
    @Override
    protected boolean onBackKeyPressed() {
        if ("购物车".equals(sourceFrom)) {
            new HomeNavigator(MiningSalesListActivity.this).toShopCart();
            return true;
        }
        return false;
    }

    @Override
    public void onTabsReady() {

    }

    @Override
    public void onPageNoop() {

    }

    /**
     * Rebuilds the pager adapter from the current intent and storeCode, replacing the old pages.
     */
    @Override
    public void reloadOrderTabs() {
        setupOrderTabs();
    }

    @Override
    public String getPagerStatistics() {
        if (getString(R.string.mining_sales_tab_all_order).equals(fromFlag)) {
            return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_not_pay).equals(fromFlag)) {
            return "pageid:lsysh0052_pgcate:10009_pgtitle:个人中心-待支付_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_not_send).equals(fromFlag)) {
            return "pageid:lsysh0053_pgcate:10009_pgtitle:个人中心-待收货_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_not_recive).equals(fromFlag)) {
            return "pageid:lsysh0054_pgcate:10009_pgtitle:个人中心-已完成_lsyshopid_roleid";
        } else if (getString(R.string.mining_sales_tab_cancle).equals(fromFlag)) {
            return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        } else if (getString(R.string.order_apply_for).equals(fromFlag)) {
            return "pageid:lsysh0068_pgcate:10009_pgtitle:个人中心-申请中_lsyshopid_roleid";
        } else {
            return "pageid:lsysh0051_pgcate:10009_pgtitle:个人中心-查看全部订单_lsyshopid_roleid";
        }
    }

    /**
     * Records a click statistic for tab positions 0 through 4. Every tab change posts the current
     * drawer filters, so the page now shown receives them.
     */
    @Override
    public void trackTabClick(int pagerPosition, int tabPosition) {
        switch (tabPosition) {
            case 0:
                Analytics.trackClick(StatisticsIds.TAB_ALL_ORDER);
                break;
            case 1:
                Analytics.trackClick(StatisticsIds.TAB_APPLY_FOR);
                break;
            case 2:
                Analytics.trackClick(StatisticsIds.TAB_NOT_PAY);
                break;
            case 3:
                Analytics.trackClick(StatisticsIds.TAB_WAIT_SEND);
                break;
            case 4:
                Analytics.trackClick(StatisticsIds.TAB_NOT_SEND);
                break;
            default:
                break;
        }
        postFilterEvent();
    }

    @Override
    public void onStoreListLoaded(ArrayList<StoreInfo> storeInfos) {

    }

    @Override
    public void onItemListSuccess(ArrayList itemList) {
        // Shows the number of returned items through a formatted string resource.
        displayToast(getString(R.string.order_item_list_count, itemList.size()));
    }

    @Override
    public void onItemListFail() {
        displayToast(R.string.order_item_list_fail);
    }

    /**
     * Opens the place-order picker on the date already in the field being edited, or on today when
     * that field is empty, like showQueryTimePicker.
     */
    private void showPlaceOrderTimePicker() {
        String queryTimeText;

        if (isPayTimeStartPick) {
            queryTimeText = paySuccessTime.getText().toString();
        } else {
            queryTimeText = paySuccessTimeEndText.getText().toString();
        }
        Date queryDate;
        if (!TextUtils.isEmpty(queryTimeText)) {
            queryDate = DateFormatter.parse(queryTimeText);
        } else {
            queryDate = new Date();
        }

        payTimePickerView.setTime(queryDate);
        payTimePickerView.show();
    }
}
