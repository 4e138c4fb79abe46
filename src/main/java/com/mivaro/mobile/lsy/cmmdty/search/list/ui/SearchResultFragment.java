/*
 * Shows a searchable list of goods: it reads the search arguments, builds the list, header and
 * footer views, then asks the presenter for goods, filter labels, shortcut labels and the cart
 * count, and draws each result as it arrives. Results come back through the on...Loaded,
 * on...Empty and on...Error callbacks, which choose one of three views (list, empty, error) and
 * update the paging state. The request object inherited from the base class is shared by every
 * path: sort chips, category tabs, the filter drawer, shortcut labels and paging all change it and
 * then resend it. Page 1 replaces the list and later pages append to it, so every new query resets
 * the page number before requesting. Scrolling drives three things: hiding or showing the search
 * bar, showing the back-to-top button, and loading the next page when the user nears the end.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.lsy.base.statistics.Analytics;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchRouter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodsDividerDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodsListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCShortcutLebelsGridAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.provider.ListConfigProvider;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchResultPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.style.SearchStyle;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.style.SearchStyleFactory;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.ProductTracker;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.CategoryPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.TextCheckBox;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.point.StatisticsPoints;
import com.mivaro.mobile.lsy.pageguide.highlight.HighLight;
import com.mivaro.mobile.lsy.pageguide.highlight.interfaces.HighLightInterface;
import com.mivaro.mobile.lsy.pageguide.utils.NoviceGuideManager;
import com.mivaro.mobile.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchResultFragment extends SearchListBaseFragment {
    /**
     * True while the last loaded page number is below the total page count; the scroll listener
     * only loads the next page while this is set, and error or empty callbacks on later pages
     * clear it.
     */
    private boolean hasMore;
    private TextView cartNumText;
    private ImageView cartNumIcon;
    private RelativeLayout cartLayout;
    private TextCheckBox saleSortCheck;
    private TextCheckBox reductionSortCheck;
    private TextCheckBox defaultSortCheck;
    private TextCheckBox priceSortCheck;
    /**
     * Index of the checked category tab, which is also that tab's view id and its position in the
     * category facade; it is used for scrolling the tab strip, for the popup's selection and for
     * the category exposure event.
     */
    private int currentCatIndex;
    /**
     * Scroll amount built up in one direction since the search bar last changed state; it is reset
     * to 0 each time the bar is hidden or shown from the scroll listener.
     */
    private int scrollDistance = 0;
    /**
     * Total result count from the last goods response; every click analytics event sends it.
     */
    private int resultCount;
    /**
     * Whether the floating search bar is in its shown position, so the animations only run when
     * the state actually changes.
     */
    private boolean headerShown = true;
    /**
     * Set when a next-page request is sent and cleared when the loaded, error or empty callback
     * arrives, so the scroll listener does not send a second page request while one is pending.
     */
    private boolean loadingMore;
    private Context context;
    private TextView footerStateText;
    private TextView refreshText;
    private TextView filterText;
    private ImageView categoryArrowImage;
    private ImageView upToTopImage;
    private View arrowLeftShadow;
    private ImageView scanImage;
    private LinearLayout headViewContent;
    private ImageView backButton;
    /**
     * Rebuilt each time the category arrow is tapped, using the current category index.
     */
    private CategoryPopupWindow categoryPopup;
    private ProgressBar footerProgressBar;
    private RelativeLayout footerStateLayout;
    private RelativeLayout goodsLayout;
    private LinearLayout searchBarLayout;
    private LinearLayout shortcutLayout;
    private LinearLayout errorLayout;
    private LinearLayout noGoodsLayout;
    private LinearLayout cateListLayout;
    private LinearLayout footerLayout;
    private RadioGroup cateRadioGroup;
    private HorizontalScrollView cateScrollView;
    private GridLayoutManager layoutManager;
    private TextView emptyRemarkText;
    private TextView bottomText;
    private TextView searchText;
    private DrawerLayout drawerLayout;
    private FilterLayout filterLayout;
    private WrapRecyclerView recyclerView;
    /**
     * Wraps the goods adapter so the recycler view can hold header and footer views; it also owns
     * the load-end flag that the footer methods toggle.
     */
    private com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerAdapter
            wrapAdapter;
    private TextView allCategoryText;
    private GoodsListAdapter productAdapter;
    private LayoutInflater inflater;
    private GridView shortcutGridView;
    /**
     * Full filter label groups shown in the drawer; selections made in the drawer or restored from
     * the request are kept in these objects.
     */
    private ArrayList<LabelListResp.LabelResultVo> labelList = new ArrayList<>();
    /**
     * Shortcut label attributes shown in the grid above the list; syncLabelAttrs makes matching
     * entries in labelList point to these same objects.
     */
    private List<LabelListResp.LabelResultVo.LabelAttrResultVo> labelAttrList = new ArrayList<>();
    private PSCShortcutLebelsGridAdapter shortcutAdapter;
    /**
     * Chosen from the mall key in onCreateView; it decides which search bar, header, back button,
     * filter entry, scan icon and novice guide the page shows.
     */
    private SearchStyle searchStyle;
    private View searchBarView;
    /**
     * Holds the most recently added list header; resetWithParameter clears all headers before
     * adding a new one.
     */
    private View headerView;
    /**
     * Built at most once when guide 8 is pending, and posted 200 ms after each first page loads so
     * the guide can anchor to a goods row that has been laid out.
     */
    private Runnable showGuideRunnable;
    /**
     * Created in onCreateView, shared with the goods adapter, and released in onDestroy.
     */
    private ImageLoader imageLoader;

    /**
     * Each call returns a new presenter built by createPresenter, so the caller is expected to
     * keep the instance it gets.
     */
    @Override
    public com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter getPresenter() {
        return createPresenter();
    }

    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    /**
     * The steps run in a fixed order: context and inflater are set first because bindViews
     * inflates the footer with them, arguments are read before bindViews because the recycler
     * setup reads the search parameter, and data loading comes last because its callbacks update
     * the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_search_act_psc_search_result, container, false);
        context = getActivity();
        imageLoader = new ImageLoader(context);
        // The style object must exist before bindViews, which asks it for the search layout and
        // the list header.
        searchStyle = SearchStyleFactory.createStyle(EnvNames.mallKey);
        this.inflater = LayoutInflater.from(context);
        // Fills the inherited search parameter from the fragment arguments; initRecyclerView
        // builds the category facade from it.
        readArguments();
        bindViews(view);
        // 初始化View
        initViewState();
        // 初始化监听
        bindListeners();
        // 初始化数据
        loadInitialData();
        return view;
    }

    /**
     * Looks up every view from the inflated layout and then sets up the list, so all fields are
     * set before initViewState and bindListeners touch them.
     */
    private void bindViews(View view) {
        drawerLayout = view.findViewById(R.id.drawer_layout);
        filterLayout = view.findViewById(R.id.layout_filter);

        errorLayout = view.findViewById(R.id.main_error_ll);
        noGoodsLayout = view.findViewById(R.id.main_no_goods);
        emptyRemarkText = view.findViewById(R.id.tv_remark);
        refreshText = view.findViewById(R.id.tv_refresh);

        goodsLayout = view.findViewById(R.id.rel_goods);
        searchBarLayout = view.findViewById(R.id.lin_search_bar);
        // The search bar view comes from the style, not a fixed id; the hide animation uses its
        // height.
        searchBarView = searchStyle.findSearchLayout(view);

        backButton = view.findViewById(R.id.product_back);
        searchText = view.findViewById(R.id.product_search);

        recyclerView = view.findViewById(R.id.product_list_view);
        // The footer is inflated without a parent because initRecyclerView adds it to the list as
        // a footer view.
        footerLayout = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_footer_view, null);
        footerStateText = (TextView) footerLayout.findViewById(R.id.tv_state);
        footerProgressBar = (ProgressBar) footerLayout.findViewById(R.id.pb_state);
        footerStateLayout = (RelativeLayout) footerLayout.findViewById(R.id.rel_state);
        bottomText = (TextView) footerLayout.findViewById(R.id.tv_bottom);

        headViewContent = view.findViewById(R.id.head_view_content);
        saleSortCheck = headViewContent.findViewById(R.id.floating_sale_sort);
        reductionSortCheck = headViewContent.findViewById(R.id.floating_reduction_sort);
        defaultSortCheck = headViewContent.findViewById(R.id.floating_default_sort);
        priceSortCheck = headViewContent.findViewById(R.id.floating_price_sort);
        filterText = headViewContent.findViewById(R.id.tv_filter);

        cartLayout = view.findViewById(R.id.rl_goods_cart);
        cartNumText = view.findViewById(R.id.tv_cart_nums);
        cartNumIcon = view.findViewById(R.id.iv_cart_nums);
        upToTopImage = view.findViewById(R.id.up_to_top);

        cateListLayout = view.findViewById(R.id.lin_cate_list);
        cateRadioGroup = view.findViewById(R.id.rg_cate);
        allCategoryText = view.findViewById(R.id.all_category);
        cateScrollView = view.findViewById(R.id.hs_cate);
        categoryArrowImage = view.findViewById(R.id.iv_category_right_down);
        arrowLeftShadow = view.findViewById(R.id.icon_arrow_left_shadow);
        scanImage = view.findViewById(R.id.iv_scan);
        shortcutGridView = view.findViewById(R.id.gv_shortcusLabels);
        shortcutLayout = view.findViewById(R.id.ll_shortcut);

        // Must run after the footer has been inflated, since it attaches footerLayout to the list.
        initRecyclerView();
    }

    /**
     * 登录EventBus
     */
    public void onSuningEvent(SrcUserEvent srcUserEvent) {
        SuningLog.d(tag, " onSuningEvent: " + isLoggedIn());
        // For event type 0 the goods list is reloaded from page one and the search bar hint is
        // refreshed; other event types are ignored.
        if (srcUserEvent.getEventType() == 0) {
            searchRequest.reSetPageNum();
            requestGoodsList();
            refreshSearchBarHint();
        }
    }

    /**
     * Sets visibility from the style and config before any data loads, and starts with the default
     * sort chip checked.
     */
    private void initViewState() {
        if (searchStyle.showsSearchBar() || context instanceof PSCSearchListActivity) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        if (!searchStyle.showsFilterEntry()) {
            reductionSortCheck.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.GONE);
        }
        if (searchStyle.showsSortBar()) {
            scanImage.setVisibility(View.VISIBLE);
        } else {
            scanImage.setVisibility(View.GONE);
        }
        //判断底部购物车入口是否显示
        if (!new ListConfigProvider().getConfig().isCartEnabled()) {
            // The cart entry is only hidden here, never shown, so it relies on the layout having
            // it visible by default.
            cartLayout.setVisibility(View.GONE);
        }


        // The default chip starts checked, so a later call to onClick with the default chip
        // returns at once, while a call with the sale chip goes through.
        defaultSortCheck.setCheckState(true);
        searchText.setHint(searchStyle.getHintResId());

        // Guide 4 is attached to the filter text at once; guide 8 is only prepared here and shown
        // after the first page loads.
        showNoviceGuide();
    }


    /**
     * Every click lands in this fragment's onClick, and a category tab change lands in
     * onCheckedChanged; the watcher, filter listener and scroll listener are set here as inner
     * classes.
     */
    private void bindListeners() {
        refreshText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        categoryArrowImage.setOnClickListener(this);
        upToTopImage.setOnClickListener(this);

        defaultSortCheck.setOnClickListener(this);
        saleSortCheck.setOnClickListener(this);
        reductionSortCheck.setOnClickListener(this);
        priceSortCheck.setOnClickListener(this);
        filterText.setOnClickListener(this);
        cateRadioGroup.setOnCheckedChangeListener(this);
        scanImage.setOnClickListener(this);

        //购物车数字动态绑定
        cartNumText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty string or "0" hides both the number and its background.
                String skuNum = s.toString();
                if (!TextUtils.isEmpty(skuNum) && !"0".equals(skuNum)) {
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumIcon.setVisibility(View.VISIBLE);
                    int size = skuNum.length();
                    // The background is chosen by digit count: "5" gets the one-digit image, "42"
                    // the two-digit image, "123" the wider image.
                    if (size < 2) {
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_one));
                    } else if (size < 3) {
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_two));
                    } else if (size < 4) {
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    } else {
                        // Four or more digits, such as "1000", are replaced by "999"; that setText
                        // fires this watcher again, and since "999" has three digits the second
                        // pass takes the branch above and stops.
                        cartNumText.setText("999");
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    }
                } else {
                    cartNumText.setVisibility(View.GONE);
                    cartNumIcon.setVisibility(View.GONE);
                }
            }
        });

        // Called when the drawer's filter is confirmed: the drawer is closed, the filter is
        // applied and sent, and the shortcut grid is redrawn because its labels may share objects
        // with the drawer's labels.
        filterLayout.setOnFilterListener(new FilterLayout.OnFilterListener() {
            @Override
            public void onFilter(ArrayList<LabelListResp.LabelResultVo> labelParams, String[] prices) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                applyFilter(labelParams, prices);
                if (shortcutAdapter != null) {
                    shortcutAdapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The back-to-top button is only updated once scrolling stops: it is shown when
                // the last visible position is 10 or more and hidden otherwise.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastVisibleItemPosition() >= 10) {
                        upToTopImage.setVisibility(View.VISIBLE);
                    } else {
                        upToTopImage.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy 向下滑动为正
                int visibleItem = layoutManager.findFirstVisibleItemPosition();
                // At the top of the list the search bar is always brought back; further down, it
                // hides after more than 10 px of downward scroll and reappears after more than 10
                // px of upward scroll, but only when row 1 is the first visible.
                if (visibleItem == 0) {
                    if (!headerShown) {
                        showSearchBar();
                        headerShown = true;
                    }
                } else if (scrollDistance > 10) {
                    if (headerShown) {
                        hideSearchBar();
                        headerShown = false;
                        scrollDistance = 0;
                    }
                } else if (scrollDistance < -10) {
                    if (!headerShown && visibleItem == 1) {
                        showSearchBar();
                        headerShown = true;
                        scrollDistance = 0;
                    }
                }
                // Distance is only added while moving against the bar's current state (down while
                // shown, up while hidden); for example two downward moves of 6 px give 12, and the
                // next callback hides the bar and resets the sum to 0.
                if ((headerShown && dy > 0) || (!headerShown && dy < 0)) {
                    scrollDistance += dy;
                }

                SuningLog.e(tag, "onScrolled: dx" + dx + "" + dy);
                //距离底部9个item时候请求更多数据
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 9) {
                    // The next page is requested when the last visible position reaches the item
                    // count minus 9 while scrolling down, with a page still pending and no request
                    // in flight; with 40 items, position 31 is enough.
                    if (dy > 0 && !loadingMore && hasMore) {
                        loadMoreGoods();
                    }
                }
            }
        });
    }

    /**
     * Sends the quick filter event, restarts at page one, stores the new labels and price range in
     * the request and sends the search; it does nothing when no request exists yet.
     */
    private void applyFilter(ArrayList<LabelListResp.LabelResultVo> labelParams, String[] prices) {

        // The analytics event reads the request's label list before applyLabels changes it, so it
        // records the labels in force before this filter.
        if (searchRequest != null) {
            //猜你喜欢筛选点击,快速筛选
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().quickFilter,
                    searchRequest.getLabelList(),
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount));
            searchRequest.reSetPageNum();
            // An empty label list keeps the previous labels in both the field and the request.
            if (CommonUtils.isNotEmpty(labelParams)) {
                labelList = labelParams;
                applyLabels(labelList);
            }
            // The price range is only changed when exactly two bounds are given, low first and
            // high second; any other array leaves the old range in place.
            if (prices != null && prices.length == 2) {
                searchRequest.setLowPrice(prices[0]);
                searchRequest.setHighPrice(prices[1]);
            }
            requestGoodsList();
        }
    }

    /**
     * Builds the request from the search parameter and starts the first goods and label requests;
     * resetWithParameter calls it again for a new search.
     */
    private void loadInitialData() {
        initSearchRequest();
        // When the request already sorts by "2", the sale chip click is replayed so the chips, the
        // sort and the analytics match; that click sends the goods request itself.
        if ("2".equals(searchRequest.getSort())) {
            onClick(saleSortCheck);
        } else {
            // With more than one category no request is sent here; the goods request is left to
            // onCheckedChanged, which runs when a category tab gets checked.
            if (categoryFacade == null || categoryFacade.catSize() <= 1) {
                requestGoodsList();
            }
        }
        // Labels are always requested, whichever branch handled the goods.
        requestLabelData();
    }

    @Override
    protected void onKeywordSearch(String keywords) {
        searchText.setText(keywords);
        cateListLayout.setVisibility(View.GONE);
        if (productAdapter != null) {
            productAdapter.setKeyword(keywords);
        }
    }

    /**
     * 按需展示新手引导
     */
    public void showNoviceGuide() {
        // Only styles with top tabs show guides, and guide 4 takes precedence over guide 8.
        if (!searchStyle.hasTopTabs()) {
            return;
        }
        if (NoviceGuideManager.hasGuide(4)) {
            HighLight mHightLight = new HighLight(context);
            mHightLight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {

            });
            NoviceGuideManager.checkFunMallGuide(context, 4, mHightLight, filterText);
        } else if (NoviceGuideManager.hasGuide(8) && showGuideRunnable == null) {
            // The guide 8 task is created only once, and is run later from onGoodsLoaded once the
            // rows exist.
            showGuideRunnable = new Runnable() {
                @Override
                public void run() {
                    View view = findVisibleGuideView();
                    if (view != null) {
                        NoviceGuideManager.checkFunMallGuide(context, 8, new HighLight(context), view);
                    }
                }
            };
        }
    }

    /**
     * Only the first three child rows are searched; the first one whose standard icon exists and
     * is visible is returned, otherwise null, and the guide is then skipped.
     */
    private View findVisibleGuideView() {
        int count = recyclerView.getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            if (i >= 3) {
                break;
            }
            view = recyclerView.getChildAt(i);
            if (view.findViewById(R.id.iv_goods_standard) != null) {
                view = view.findViewById(R.id.iv_goods_standard);
                if (view.getVisibility() == View.VISIBLE) {
                    return view;
                }
            }
        }
        return null;
    }


    @Override
    protected void onSearchWithoutText(String keywords) {
        searchText.setText("");
        if (productAdapter != null) {
            productAdapter.setKeyword(keywords);
        }
        cateListLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onKeywordOrCategorySearch(String keywords, String dealerCode) {
        searchText.setText(keywords);
        if (productAdapter != null) {
            productAdapter.setKeyword(!TextUtils.isEmpty(keywords) ? keywords : dealerCode);
        }
        cateListLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCategorySearch(String category) {
        searchText.setHint(R.string.lsy_search_goodes_list_category_search_hint);
        showCategoryBar(category);
    }

    /**
     * 多个类目时显示类目栏
     *
     * @param category
     */
    private void showCategoryBar(String category) {
        if (categoryFacade != null && categoryFacade.catSize() > 1) {
            cateListLayout.setVisibility(View.VISIBLE);
            // 显示该关键字所属类目
            String currentCatgry = CommonUtils.isEmpty(category) ?
                    categoryFacade.getCategoryName(0) : category;
            addCategoryTabs(currentCatgry);
        } else {
            cateListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current request through the presenter; when offline, page 1 shows the error view
     * with its refresh link and any later page only shows a toast, so the goods already shown
     * remain.
     */
    private void requestGoodsList() {
        if (!hasNetwork()) {
            if (searchRequest.getPageNum() == 1) {
                showErrorView();
            } else {
                showToast(R.string.network_withoutnet);
            }
        } else {
            presenter.searchGoods(searchRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is only requested for a logged-in user with a non-empty id; the reply
        // reaches onCartNumLoaded or onCartNumError.
        if (isLoggedIn() && !TextUtils.isEmpty(getUserPrefs().getUserId())) {
            presenter.queryCartNum();
        }
    }

    /**
     * 登录后更新搜索框热词
     */
    private void refreshSearchBarHint() {
        // The hint only changes when the mall key is empty and the style's search view is a
        // TextView; it then shows the first stored hot word if one exists.
        if ("".equals(EnvNames.mallKey) && searchBarView instanceof TextView) {
            UserPrefs sp = getUserPrefs();
            if (sp != null) {
                List<String> hotwords = sp.getHotWords();
                if (CommonUtils.isNotEmpty(hotwords)) {
                    if (hotwords.get(0) != null) {
                        ((TextView) searchBarView).setText(hotwords.get(0));
                    }
                }
            }
        }
    }


    /**
     * 在头部显示分类栏
     */
    private void addCategoryTabs(String currentCategory) {
        // Builds one radio button per category in facade order, checks the one whose name equals
        // currentCategory, then waits for layout to scroll to it.
        int selectedZoneBgId = new ListConfigProvider().getConfig().getCateTabBackground();
        for (int i = 0; i < categoryFacade.catSize(); i++) {

            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.lsy_search_view_tab_cate, null);
            radioButton.setBackgroundResource(selectedZoneBgId);
            // The button id is the category index, so onCheckedChanged can use checkedId directly
            // as an index into the facade.
            radioButton.setId(i);
            String category = categoryFacade.getCategoryName(i);
            // Categories with an empty name get no button, so the ids in the group can have gaps.
            if (!TextUtils.isEmpty(category)) {
                radioButton.setText(category);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                int space = (int) this.getResources().getDimension(R.dimen.public_space_28px);
                int verSpace = (int) this.getResources().getDimension(R.dimen.public_space_5px);
                lp.setMargins(space, 0, 0, 0);
                radioButton.setPadding(space, verSpace, space, verSpace);
                // The button is added to the group before setChecked, so checking it fires the
                // group's listener and onCheckedChanged loads goods for that category.
                cateRadioGroup.addView(radioButton, lp);

                if (currentCategory.equals(category)) {
                    // 若相等，则选中
                    currentCatIndex = i;
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
        }
        setupCategoryLayoutListener();
    }

    /**
     * 添加cateRadioGroup的布局监听器
     */
    private void setupCategoryLayoutListener() {
        // Adds a one-time layout listener so tab widths are known before scrolling and before
        // deciding whether the strip overflows.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        cateRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once per call even though later
                // layouts happen.
                cateRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollToCategoryTab(currentCatIndex);
                // The dropdown arrow is hidden when the tabs fit within the screen width minus 128
                // px (for a 1080 px screen, 952 px or less); otherwise the arrow and the left
                // shadow are shown.
                if (cateRadioGroup.getWidth() <= screenWidth - 128) {
                    categoryArrowImage.setVisibility(View.GONE);
                } else {
                    categoryArrowImage.setVisibility(View.VISIBLE);
                    arrowLeftShadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Sets up a single-column grid list, wraps the goods adapter for header and footer support,
     * and adds the first header and the footer.
     */
    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        productAdapter = new GoodsListAdapter(context, imageLoader, this, isCategorySearch());
        wrapAdapter = new com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerAdapter<>(productAdapter);
        wrapAdapter.bindRecyclerView(recyclerView);

        recyclerView.addItemDecoration(new GoodsDividerDecoration(getActivity(), GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(wrapAdapter);
        // The category facade is built here from the parameter's category list, and its size
        // decides whether the header reserves room for the category strip.
        categoryFacade = new CategoryListFacade(searchParameter.getCateList());
        headerView = searchStyle.createHeaderView(context, categoryFacade.catSize() > 1, false);
        recyclerView.addHeaderView(headerView);
        recyclerView.addFooterView(footerLayout);
    }

    /**
     * 加载更多商品
     */
    private void loadMoreGoods() {


        // Uses the same offline rules as requestGoodsList, but when online it advances the page
        // number before asking the presenter, so the response is treated as a later page and
        // appended.
        if (!hasNetwork()) {
            if (searchRequest.getPageNum() == 1) {
                showErrorView();
            } else {
                showToast(R.string.network_withoutnet);
            }
        } else {
            searchRequest.pageNumPlus();
            // The flag stops the scroll listener from sending another page request until a result
            // callback clears it.
            loadingMore = true;
            presenter.searchMoreGoods(searchRequest, true);
        }
    }

    private void hideSearchBar() {
        // Moves the search bar up by its own height over 500 ms; showSearchBar moves it back to 0.
        searchBarLayout.animate().translationY(-searchBarView.getHeight()).setDuration(500).start();
    }

    private void showSearchBar() {
        searchBarLayout.animate().translationY(0).setDuration(500).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.product_back) {
            getActivity().finish();
            //退出点击
            Analytics.send(StatisticsPoints.getInstance().exitClick);
            if (isCategorySearch()) {
                //店铺内搜索返回点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopBackClick);
            } else {
                //顶部栏返回点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topBackClick);
            }

        } else if (v.getId() == R.id.tv_refresh) {
            requestGoodsList();
            if (isCategorySearch()) {
                //店铺内搜索重新加载点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopReloadClick);
            } else {
                //顶部栏重新加载点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topReloadClick);
            }

        } else if (v.getId() == R.id.product_search) {
            SearchRouter router = new SearchRouter(context);
            router.openSearch(String.valueOf(searchText.getText()));
            //顶部搜索框点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().searchBoxClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount));
        } else if (v.getId() == R.id.floating_sale_sort) {  //销量排序
            // A tap on a chip that is already checked returns at once, so the same sort is not
            // requested twice.
            if (saleSortCheck.isCheckState()) return;
            resetSortChecks();
            // Clearing the price chip's tag means the next price tap starts again at ascending
            // order.
            priceSortCheck.setTag(null);
            saleSortCheck.setCheckState(true);
            if (searchRequest != null) {
                searchRequest.reSetPageNum();
                // The sale chip sends sort "2", the reduction chip "7" and the default chip "1",
                // each from page one.
                searchRequest.setSort("2");
                requestGoodsList();
            }
            if (isCategorySearch()) {
                //店铺内搜索销量点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopSaleSortClick);
            } else {
                //顶部栏销量点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topSaleSortClick);
            }
            //销量
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().saleSortClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount));
        } else if (v.getId() == R.id.floating_reduction_sort) {  //促销排序
            if (reductionSortCheck.isCheckState()) return;
            resetSortChecks();
            priceSortCheck.setTag(null);
            reductionSortCheck.setCheckState(true);
            if (searchRequest != null) {
                searchRequest.reSetPageNum();
                searchRequest.setSort("7");
                requestGoodsList();
            }
        } else if (v.getId() == R.id.floating_default_sort) {    //默认排序
            if (defaultSortCheck.isCheckState()) return;
            resetSortChecks();
            priceSortCheck.setTag(null);
            defaultSortCheck.setCheckState(true);
            if (searchRequest != null) {
                searchRequest.reSetPageNum();
                searchRequest.setSort("1");
                requestGoodsList();
            }
            if (isCategorySearch()) {
                //店铺内搜索默认点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopDefaultSortClick);
            } else {
                //顶部栏默认点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topDefaultSortClick);
            }

            //默认
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().defaultSortClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount));
        } else if (v.getId() == R.id.floating_price_sort) {
            //先重置其他的check
            resetSortChecks();
            // Unlike the other chips, the price chip reacts on every tap, switching direction each
            // time.
            searchRequest.reSetPageNum();
            priceSortCheck.setCheckState(true);
            // The tag holds the current direction: a tag of "" switches to "down" with sort "4";
            // null or "down" switches to "" with sort "3". So after another chip, the first price
            // tap gives "3", the next "4", then "3" again.
            if ("".equals(priceSortCheck.getTag())) {   //4：从高到低，3：从低到高
                priceSortCheck.setTag("down");
                searchRequest.setSort("4");
                priceSortCheck.setSortIcon(new ListConfigProvider().getConfig().getPriceDescIcon());
                if (isCategorySearch()) {
                    //店铺内搜索价格↑点击
                    ProductTracker.trackClick(StatisticsPoints.getInstance().shopPriceDescClick);
                } else {
                    //顶部栏价格↑点击
                    ProductTracker.trackClick(StatisticsPoints.getInstance().topPriceDescClick);
                }

                //价格降序
                Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().priceDescClick,
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(),
                        resultCount));
            } else {
                priceSortCheck.setTag("");
                searchRequest.setSort("3");
                priceSortCheck.setSortIcon(new ListConfigProvider().getConfig().getPriceAscIcon());
                if (isCategorySearch()) {
                    //店铺内搜索价格↓点击
                    ProductTracker.trackClick(StatisticsPoints.getInstance().shopPriceAscClick);
                } else {
                    //顶部栏价格↓点击
                    ProductTracker.trackClick(StatisticsPoints.getInstance().topPriceAscClick);
                }

                //价格升序
                Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().priceAscClick,
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(),
                        resultCount));
            }
            // A single request covers both directions, sent after the sort and icon are set.
            requestGoodsList();
        } else if (v.getId() == R.id.tv_filter) {
            // The drawer gets the current labels and request, so it opens with the selections
            // already applied; its confirm action comes back through the filter listener.
            drawerLayout.openDrawer(Gravity.RIGHT);
            filterLayout.showFilter(isCategorySearch(), searchParameter.getKeyword(), labelList, searchRequest);
            if (isCategorySearch()) {
                //店铺内搜索筛选点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopFilterClick);
            } else {
                //顶部栏筛选点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topFilterClick);
            }
            //筛选点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().filterClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        } else if (v.getId() == R.id.rl_goods_cart) {
            SearchRouter routerRoute = new SearchRouter(context);
            routerRoute.openShopCart();
            if (isCategorySearch()) {
                //店铺内搜索购物车点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopCartClick);
            } else {
                //顶部栏购物车点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topCartClick);
            }
            //购物车点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().cartClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        } else if (v.getId() == R.id.iv_category_right_down) {
            //头部“全部品类”弹框

            if (categoryFacade == null || categoryFacade.catSize() <= 0) {
                return;
            }

            // The popup is built with the current index so it can mark the selected category; a
            // selection comes back through onCategorySelected.
            categoryPopup = new CategoryPopupWindow(context, inflater, categoryFacade, currentCatIndex);
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss the arrow, the all-category label, the tab strip and the shadow
                    // are returned to their closed state, undoing the changes made below when the
                    // popup opens.
                    categoryArrowImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_down_bg));
                    allCategoryText.setVisibility(View.GONE);

                    cateScrollView.setVisibility(View.VISIBLE);
                    arrowLeftShadow.setVisibility(View.VISIBLE);
                }
            });
            categoryPopup.setOnCategorySelectedListener(this);
            categoryPopup.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
            categoryPopup.showAsDropDown(categoryArrowImage);
            // While the popup is open the arrow points up and the all-category label replaces the
            // tab strip.
            categoryArrowImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_up_bg));
            allCategoryText.setVisibility(View.VISIBLE);

            arrowLeftShadow.setVisibility(View.GONE);
            cateScrollView.setVisibility(View.GONE);
            //分类点击
            Analytics.send(StatisticsPoints.getInstance().categoryClick);
        } else if (v.getId() == R.id.up_to_top) {
            // Jumps without animation to position 0, where the first header sits.
            recyclerView.scrollToPosition(0);
            if (isCategorySearch()) {
                //店铺内搜索回到顶部点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopUpToTopClick);
            } else {
                //顶部栏回到顶部点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topUpToTopClick);
            }

        } else if (v.getId() == R.id.iv_scan) {
            // Rapid repeated taps are ignored so the scanner does not open twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            SearchRouter mRouter = new SearchRouter(
                    context);
            mRouter.openScan();
            if (isCategorySearch()) {
                //店铺内搜索扫一扫点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopScanClick);
            } else {
                //顶部栏扫一扫点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().topScanClick);
            }
            //扫一扫点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().scanClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        }
    }


    /**
     * 重置排序筛选
     */
    private void resetSortChecks() {
        // Unchecks all four chips; callers then check the one they want, so exactly one chip ends
        // up checked.
        saleSortCheck.setCheckState(false);
        reductionSortCheck.setCheckState(false);
        defaultSortCheck.setCheckState(false);
        priceSortCheck.setCheckState(false);
    }

    @Override
    public void onDestroy() {
        // Releases the image loader created in onCreateView before the fragment is torn down.
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }




    /**
     * 关闭加载更多
     */
    private void disableLoadMore() {
        // Sets the wrap adapter's load-end flag without changing the footer views, used when a
        // later page comes back with an error or no goods.
        wrapAdapter.setLoadEnd(true);
    }

    /**
     * 更新底部状态
     *
     * @param displayBottom true显示"加载中"提示，false显示“没有更多数据”
     */
    private void updateFooterState(boolean displayBottom) {
        // Shows the loading row while more pages exist, and the end-of-list text when none remain.
        if (displayBottom) {
            wrapAdapter.setLoadEnd(false);
            footerStateLayout.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.GONE);
        } else {
            wrapAdapter.setLoadEnd(true);
            footerStateLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);
        }
    }

    private void resetFooterText() {
        // Brings the footer back to its idle hint with the progress bar hidden but keeping its
        // space; every result callback calls this first.
        footerStateText.setText(R.string.pull_to_refresh_header_hint_normal2);
        footerProgressBar.setVisibility(View.INVISIBLE);
    }

    private void showErrorView() {
        // The three view methods below each show one of the goods, empty and error layouts and
        // hide the other two.
        goodsLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        goodsLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showGoodsView() {
        goodsLayout.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }


    @Override
    public void onGoodsLoaded(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList, List<PSCGoodsModel.DataBean
            .DataListBean.BrandListBean> brandList, List<PSCGoodsModel.DataBean.FiledResultVo> attrList, int totalPage,
                              int resultTotal) {
        // Handles a successful page: page 1 replaces the list and sends the result tracking, and
        // later pages append.
        resetFooterText();
        showGoodsView();
        // Each response updates the total, so later click events report the latest count.
        resultCount = resultTotal;
        if (searchRequest.getPageNum() == 1) {
            productAdapter.setProducts(productList);
            ProductTracker.trackSearchResult(searchParameter, searchRequest, labelList,
                    resultTotal, getUserPrefs().getUserId());
            // A search that came back from scanning sends the scan event with "scan" in place of
            // the search type; otherwise, with several categories and a valid index, the category
            // exposure event is sent.
            if (1 == searchParameter.getFromScan()) {//扫一扫返回
                Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().scanClick,
                        "scan",
                        searchParameter.getKeyword(),
                        resultTotal
                ));
            } else if (categoryFacade != null &&
                    categoryFacade.catSize() > 1 &&
                    currentCatIndex < categoryFacade.catSize()) {
                //搜索结果页分类曝光
                Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().cateExposure,
                        categoryFacade.getCategoryName(currentCatIndex),
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(),
                        resultTotal
                ));
            }
            // The guide task only runs after a first page, 200 ms later, so the rows it looks at
            // are on screen.
            if (showGuideRunnable != null) {
                recyclerView.postDelayed(showGuideRunnable, 200);
            }
        } else {
            productAdapter.appendProducts(productList);
        }
        // More pages remain while the page just loaded is below the total; page 2 of 3 keeps
        // loading, and page 3 of 3 stops and shows the end text.
        hasMore = searchRequest.getPageNum() < totalPage;
        updateFooterState(hasMore);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onGoodsEmptyMessage(String errorMsg) {
        // A server message is shown in the empty view when given, otherwise the default empty
        // text; on later pages paging just stops.
        resetFooterText();
        if (searchRequest.getPageNum() == 1) {
            showEmptyView();
            if (!TextUtils.isEmpty(errorMsg)) {
                emptyRemarkText.setText(errorMsg);
            } else {
                emptyRemarkText.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            }
        } else {
            // On a later page the items already shown stay, and only paging is turned off.
            hasMore = false;
            disableLoadMore();
        }
    }

    @Override
    public void onLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> items) {
        // Labels are only replaced by a non-empty response, so an empty response keeps the
        // previous ones.
        if (CommonUtils.isNotEmpty(items)) {
            labelList = items;
            // Labels already chosen in the request are marked as selected in the new groups, so a
            // reload does not lose the user's choices.
            LabelUtils.syncSelected(labelList, searchRequest.getLabelList());
            // An open drawer is refreshed at once; a closed one gets the labels the next time it
            // opens.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                filterLayout.updateLabels(labelList);
            }
        }
        // Runs even when the response was empty, so the shortcut and label lists stay linked.
        syncLabelAttrs();
    }

    @Override
    public void onShortcutLabelsLoaded(ArrayList<LabelListResp.LabelResultVo.LabelAttrResultVo> labelAttrResultVos) {
        // A non-empty response builds a new grid adapter; an empty one leaves the previous grid as
        // it was.
        if (CommonUtils.isNotEmpty(labelAttrResultVos)) {
            labelAttrList = labelAttrResultVos;
            shortcutAdapter = new PSCShortcutLebelsGridAdapter(context, inflater, labelAttrList, new
                    PSCShortcutLebelsGridAdapter.OnLabelClickListener() {
                        @Override
                        public void onClick(LabelListResp.LabelResultVo.LabelAttrResultVo model) {
                            // A shortcut tap reapplies the current labels and price range, so the
                            // search is sent again from page one with the tapped label's state
                            // included.
                            applyFilter(labelList, new String[]{searchRequest.getLowPrice(),
                                    searchRequest.getHighPrice()});
                        }
                    });
            shortcutGridView.setAdapter(shortcutAdapter);
            // The shortcut row's header is added once; labels loaded again keep it.
            if (shortcutLayout.getVisibility() != View.VISIBLE) {
                headerView = searchStyle.createHeaderView(context, categoryFacade.catSize() > 1, true);
                recyclerView.addHeaderView(headerView);
            }
            // Since this layout stays visible, the header check above is skipped on later loads
            // until resetWithParameter hides it.
            shortcutLayout.setVisibility(View.VISIBLE);
        }
        syncLabelAttrs();
    }

    /**
     * 将labelList与labelAttrList相同的LabelAttrResultVo设置为同一个对象
     */
    private void syncLabelAttrs() {
        // Works in place and needs both lists to be non-empty; it uses contains and indexOf, so
        // matching relies on the attribute type's equals.
        if (CommonUtils.isEmpty(labelList) || CommonUtils.isEmpty(labelAttrList)) {
            return;
        }
        for (LabelListResp.LabelResultVo label : labelList) {
            if (CommonUtils.isEmpty(label)) {
                continue;
            }
            List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrList = label.getAttrList();
            for (LabelListResp.LabelResultVo.LabelAttrResultVo shortcutLabelAttr : labelAttrList) {
                // A matching entry in a label's attribute list is replaced by the shortcut
                // instance, so both lists hold the same object and a change made through either
                // one is seen by the other.
                if (attrList.contains(shortcutLabelAttr)) {
                    attrList.set(attrList.indexOf(shortcutLabelAttr), shortcutLabelAttr);
                }
            }
        }
    }

    @Override
    public void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> list) {

    }

    @Override
    public void onCartNumLoaded(PSCShopCartNumResp pscShopCartNumResp) {
        // The count is only used when the response code is "000000" and the count string is
        // non-empty, so a zero count from the server still reaches the watcher, which hides the
        // badge.
        if (pscShopCartNumResp != null) {
            if ("000000".equals(pscShopCartNumResp.getCode())) {
                // Setting the text is enough; the watcher in bindListeners picks the badge size
                // and visibility.
                if (pscShopCartNumResp.getData() != null && !TextUtils.isEmpty(pscShopCartNumResp.getData().getCartOneCount()))
                    cartNumText.setText(pscShopCartNumResp.getData().getCartOneCount());
            }
        }
    }

    @Override
    public void onCartNumError(String msg) {
        SuningLog.e(tag, "showShopCartNumberError:" + msg);
    }

    @Override
    public void onGoodsError() {
        // A failed load shows the search bar again, since the list may no longer be scrollable.
        if (!headerShown) {
            showSearchBar();
            headerShown = true;
        }
        resetFooterText();
        // Page 1 shows the error view; on a later page the loaded items stay and paging stops.
        if (searchRequest.getPageNum() == 1) {
            showErrorView();
        } else {
            hasMore = false;
            disableLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onGoodsEmpty() {
        // Handles a response with no goods the same way as an error, except page 1 shows the empty
        // view and sends result tracking with a count of 0.
        if (!headerShown) {
            showSearchBar();
            headerShown = true;
        }
        resetFooterText();
        if (searchRequest.getPageNum() == 1) {
            showEmptyView();
            emptyRemarkText.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            ProductTracker.trackSearchResult(searchParameter, searchRequest, labelList, 0, getUserPrefs().getUserId());
        } else {
            hasMore = false;
            disableLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {

        super.onActivityResult(requestCode, resultCode, intentData);
        // Request code 1 returned with RESULT_CANCELED sends the scan cancel event; request code
        // 106 is the one onStandardClick starts.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            //扫一扫取消点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().scanCancel,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        } else if (intentData != null && requestCode == 106) {
            // The returned list is read from the "standardData" extra, and the row index from
            // "goodsPosition" with -1 when missing.
            ArrayList<Parcelable> itemList = intentData.getParcelableArrayListExtra("standardData");
            int position = intentData.getIntExtra("goodsPosition", -1);
            // Gson serializes the Parcelable list to JSON and reads it back as the display bean
            // type, which turns the generic list into the typed list the goods model stores.
            Gson gson = new Gson();
            String gsonString = gson.toJson(itemList);
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> newList =
                    gson.fromJson(gsonString, new TypeToken<List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>>() {
                    }.getType());
            // The row is only changed when products exist and the index is below their count.
            if (productAdapter != null && CommonUtils.isNotEmpty(productAdapter.getProducts()) && position < productAdapter
                    .getProducts().size()) {
                // Result code 102 replaces the row's standard list with the returned one, while
                // 101 keeps the old list and sets every entry's num to "0".
                if (resultCode == 102) {
                    productAdapter.getProducts().get(position).setStanList(newList);
                } else if (resultCode == 101) {
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> oldList =
                            productAdapter.getProducts().get(position).getStanList();
                    if (oldList != null && oldList.size() > 0) {
                        for (int i = 0; i < oldList.size(); i++) {
                            oldList.get(i).setNum("0");
                        }
                    }
                }
            }
        }
    }


    @Override
    @SuppressLint("ResourceType")
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //要先初始化数据，再请求商品
        currentCatIndex = checkedId;
        // The index is stored before this check, so it changes even when no facade exists.
        if (categoryFacade == null || categoryFacade.catSize() <= 0) {
            return;
        }
        // Ids beyond the facade size are ignored; a valid id scrolls its tab into view and starts
        // a fresh query for that category.
        if (checkedId < categoryFacade.catSize()) {
            scrollToCategoryTab(checkedId);
            String categoryName = categoryFacade.getCategoryName(checkedId);
            if (!TextUtils.isEmpty(categoryName)) {
            }
            // The request data is reset first, so sort, category and labels below are set on a
            // clean request before it is sent.
            searchRequest.initSearchData();
            resetSortChecks();
            defaultSortCheck.setCheckState(true);
            // A category change always returns to the default sort "1" with the default chip
            // checked.
            searchRequest.setSort("1");
            searchRequest.setSearchCate(categoryFacade.getConfigValue(checkedId));
            searchRequest.setConfigType(categoryFacade.getConfigType(checkedId));
            // Labels from the previous category are dropped, and onLabelsLoaded fills them again
            // from requestLabelData.
            if (labelList != null) {
                labelList.clear();
            }
            applyLabelCode(categoryFacade.getConfigValue(checkedId));
            // Goods and labels are requested together for the new category, both from the request
            // just rebuilt.
            requestGoodsList();
            requestLabelData();
            //搜索结果页分类点击
            if ("3".equals(searchRequest.getConfigType())) {
                Analytics.send(StatisticsPoints.getInstance().cateTabClickTypeThree);
            } else {
                Analytics.send(StatisticsPoints.getInstance().cateTabClick);
            }
            //分类
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().filterClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        }
    }


    private void requestLabelData() {
        // Shortcut labels are only requested when the style shows the filter entry and the request
        // type is "0" or "3"; the full label list is always requested.
        if (searchStyle.showsFilterEntry() && ("0".equals(searchRequest.getType()) || "3".equals(searchRequest.getType()))) {
            presenter.queryShortcutLabels(searchRequest);
        }
        presenter.queryLabels(searchRequest);
    }


    @Override
    public void onCategorySelected(int position) {
        // Picking the category that is already current does nothing; otherwise checking its tab
        // runs onCheckedChanged, which sends the new query.
        if (this.currentCatIndex != position) {
            this.currentCatIndex = position;
            selectCategoryTab(this.currentCatIndex);
            //分类
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().filterClick,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        }
    }

    private void selectCategoryTab(int position) {
        // A tab's id is its category index; a category with an empty name has no tab.
        RadioButton tab = (RadioButton) cateRadioGroup.findViewById(position);
        // Checking the tab makes the group's listener send the new query.
        tab.setChecked(true);
    }

    /**
     * 滚动到分类
     */
    private void scrollToCategoryTab(int index) {
        // Centers the tab in the scroll view: left edge plus half its width minus half the screen
        // width.
        RadioButton radioButton = (RadioButton) cateRadioGroup.findViewById(index);
        if (radioButton != null) {
            int leftBound = radioButton.getLeft();
            int width = radioButton.getMeasuredWidth();
            if (getActivity() != null) {
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // For a tab at left 600 px, 120 px wide, on a 1080 px screen, the target is 600 +
                // 60 - 540 = 120; a negative target near the start is clamped to 0 by the scroll
                // view.
                int targetX = leftBound + width / 2 - screenWidth / 2;
                cateScrollView.smoothScrollTo(targetX, 0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the search parameter is saved, under the "parameter" key.
        outState.putParcelable("parameter", searchParameter);
    }


    /**
     * 初始化状态
     */
    private void resetQueryState() {
        // Returns the paging, header, category, scroll, sort and label state to the values for a
        // new search; it does not touch the request, which loadInitialData rebuilds.
        hasMore = false;
        headerShown = true;
        currentCatIndex = 0;
        scrollDistance = 0;
        resetSortChecks();
        // A null tag makes the next price tap start at ascending order.
        priceSortCheck.setTag(null);
        defaultSortCheck.setCheckState(true);
        labelList.clear();
    }

    public void resetWithParameter(PSCSearchParameter searchParameter) {
        // Starts a new search in place: state is reset first, then the new parameter is stored, so
        // loadInitialData builds the request from it.
        resetQueryState();
        setSearchParameter(searchParameter);
        // Old headers are removed before a new one is added, so category and shortcut headers from
        // the previous search do not pile up.
        wrapAdapter.clearHeaders();     //清空Header
        recyclerView.removeAllViews();
        // The new header is built without category or shortcut space; onShortcutLabelsLoaded adds
        // a shortcut header later if labels arrive.
        View dummyHeader = searchStyle.createHeaderView(context, false, false);
        recyclerView.addHeaderView(dummyHeader);
        productAdapter.clearProducts();
        // Hiding the shortcut row lets onShortcutLabelsLoaded pass its visibility check and add
        // its header again for the new search.
        shortcutLayout.setVisibility(View.GONE);
        showNoviceGuide();
        // Runs after the list is cleared, so the first page of the new search fills an empty
        // adapter.
        loadInitialData();
    }

    @Override
    public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean goodsModel, int position) {
        // 打开商品详情页
        if (new ListConfigProvider().getConfig().isSingleProductJump()) {
            // When the config enables single product jumps, only the single product page opens and
            // no click tracking is sent; otherwise the detail page opens and click tracking and
            // analytics follow.
            SearchRouter routerNew = new SearchRouter(getActivity());
            routerNew.openSingleProductDetail(goodsModel.getSupplierCode(),
                    goodsModel.getPartNumber(), productAdapter.getKeyword());
        } else {
            SearchRouter router = new SearchRouter(context);
            router.openProductDetail(goodsModel.getSupplierCode(),
                    goodsModel.getPartNumber(), productAdapter.getKeyword());
            if (isCategorySearch()) {
                //店铺内搜索商品点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopGoodsClick,
                        searchParameter.getKeyword(),
                        String.valueOf(position),
                        goodsModel.getPartNumber(),
                        goodsModel.getSupplierCode(),
                        "".equals(goodsModel.getSupplierName()) ? "" : "");
            } else {
                //搜索结果页或者行业市场商品点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().resultGoodsClick,
                        searchParameter.getKeyword(),
                        String.valueOf(position),
                        goodsModel.getPartNumber(),
                        goodsModel.getSupplierCode(),
                        "".equals(goodsModel.getSupplierName()) ? "" : "");
            }

            //商品点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().goodsClick,
                    goodsModel.getPartNumber(),
                    goodsModel.getSupplierCode(),
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        }
    }

    @Override
    protected boolean hasGoods() {
        // True once the goods adapter holds at least one item.
        return productAdapter != null && productAdapter.getItemCount() > 0;
    }

    @Override
    public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean goodsModel, int position) {
        // 展示规格入口，或打开单品详情页
        if (new ListConfigProvider().getConfig().isSingleProductJump()) {
            SearchRouter routerNew = new SearchRouter(getActivity());
            routerNew.openSingleProductDetail(goodsModel.getSupplierCode(), goodsModel.getPartNumber(), productAdapter.getKeyword());
        } else {
            // When not jumping to the single product page, the standard selector is opened with
            // the row's codes, keyword and current standard list, and request code 106, whose
            // result onActivityResult applies to the row at this position.
            StandardParams params = new StandardParams();
            params.setPositionForGoods(position)
                    .setCmmdtyCode(goodsModel.getPartNumber())
                    .setDistributorCode(goodsModel.getSupplierCode())
                    .setSearchText(productAdapter.getKeyword())
                    .setStanList(goodsModel.getStanList())
                    .setFromWhere("1")
                    .setRequestCode(106);
            SearchRouter router = new SearchRouter(getActivity());
            router.openStandard(params);
            // The selector opens with a slide-up enter animation and no exit animation.
            getActivity().overridePendingTransition(R.anim.activity_slide_up_in, 0);


            if (isCategorySearch()) {
                //店铺内搜索加号点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().shopAddClick,
                        searchParameter.getKeyword(),
                        String.valueOf(position),
                        goodsModel.getPartNumber(),
                        goodsModel.getSupplierCode(),
                        "".equals(goodsModel.getSupplierName()) ? "" : "");
            } else {
                //搜索结果页加号按钮点击
                ProductTracker.trackClick(StatisticsPoints.getInstance().resultAddClick,
                        searchParameter.getKeyword(),
                        String.valueOf(position),
                        goodsModel.getPartNumber(),
                        goodsModel.getSupplierCode(),
                        "".equals(goodsModel.getSupplierName()) ? "" : "");
            }
            //加号点击
            Analytics.send(StatisticsPoints.getInstance().format(StatisticsPoints.getInstance().addClick,
                    goodsModel.getPartNumber(),
                    goodsModel.getSupplierCode(),
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    resultCount
            ));
        }
    }


}
