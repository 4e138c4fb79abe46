/*
 * Drives the goods detail page. onCreate reads the extras, hands one shared TaskRequester to four
 * requesters and starts loadDetail. Every reply reaches onTaskResult, which routes by task class
 * or id, stores the payload in the shared CommodityInfoSet and asks the presenter to rebind the
 * page or update one module. Only a successful, non-empty detail reply starts the follow-up loads.
 * Cart quantity lives in goodsNum, with pendingNum holding a requested value until the reply
 * confirms it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.LsyAppConfig;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.base.request.TaskRequester;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkView;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ModuleAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.VisibleParamAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookActivityParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsDetail;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.CmmdtyContract;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CommodityPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.PresenterFactory;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.VideoPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.request.ArrivalNoticeRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.ArrivalNoticeRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.request.BookRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CartOperator;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CartOperatorImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.request.DetailRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.DetailRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.task.CmmdtyBookTask;

import java.util.ArrayList;

/**
 * 商品详情页: loads the goods (extras distributorCode, cmmdtyCode, optional searchText) and shows
 * it as the module rows of ModuleAdapter; cart, booking and arrival notice from the bottom bar.
 */
public class CYDLProxyActivity extends SuningLsyBaseActivity implements CmmdtyContract.CartView,
        VideoPresenter.VideoCallback, VisibleParamAdapter.OnParamClickListener {

    /**
     * Request code for the spec page; onActivityResult matches that page's answers by this value.
     */
    private static final int REQUEST_STANDARD = 106;
    /**
     * Answers under this code carry a "video_info" VideoInfo that restores the player's state.
     */
    private static final int REQUEST_VIDEO = 257;

    private String distributorCode;
    private String cmmdtyCode;
    private DetailRequester detailRequester;
    private CartOperator cartOperator;
    private CmmdtyContract.BookRequester bookRequester;
    private ArrivalNoticeRequester arrivalNoticeRequester;
    private PullToRefreshRecyclerView ptrView;
    private ModuleAdapter moduleAdapter;
    private CommodityPresenter presenter;
    private VideoPresenter videoPresenter;
    private SuningVideoView headerVideoView;
    /**
     * Final and shared by every callback: each reply fills one field, so a partly filled set is
     * normal until all replies arrive. The presenter is always handed this same object.
     */
    private final CommodityInfoSet infoSet = new CommodityInfoSet();
    private TextView errorView;
    private TextView cartNumView;
    private TextView goodsNumView;
    /**
     * This goods' quantity in the cart; pendingNum while a change is on its way.
     */
    private int goodsNum;
    /**
     * Set by changeNum before the request. onNumChanged compares it with goodsNum to tell an add
     * from a removal, and copies it over only on success.
     */
    private int pendingNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_detail);
        // getStringExtra gives null for a missing extra; both codes are then sent as null in every
        // request.
        distributorCode = getIntent().getStringExtra("distributorCode");
        cmmdtyCode = getIntent().getStringExtra("cmmdtyCode");
        String searchText = getIntent().getStringExtra("searchText");
        // Only a non-empty search text is appended to the title, after " · ".
        if (!TextUtils.isEmpty(searchText)) {
            ((TextView) findViewById(R.id.tv_cydl_title)).append(" · " + searchText);
        }
        // One TaskRequester serves all four requesters, and each is handed this activity;
        // onTaskResult tells their replies apart.
        TaskRequester requester = new TaskRequester();
        detailRequester = new DetailRequesterImpl(requester, this);
        cartOperator = new CartOperatorImpl(this, requester);
        bookRequester = new BookRequesterImpl(this, requester);
        arrivalNoticeRequester = new ArrivalNoticeRequesterImpl(requester, this);

        ptrView = findViewById(R.id.ptr_detail);
        moduleAdapter = new ModuleAdapter(this);
        ptrView.getRefreshableView().setAdapter(moduleAdapter);
        // Pull-to-refresh repeats only the detail load, which then restarts every follow-up load.
        ptrView.setOnRefreshListener(this::loadDetail);
        // The presenter is picked by the environment's mall key and drives the rows shown in
        // ptrView.
        presenter = PresenterFactory.create(EnvNames.mallKey, this, ptrView);
        videoPresenter = new VideoPresenter(this);
        videoPresenter.setCallback(this);
        // Created once and reused; it is attached to the video presenter only when a detail reply
        // has a video URL.
        headerVideoView = new SuningVideoView(this);

        errorView = findViewById(R.id.tv_detail_error);
        cartNumView = findViewById(R.id.tv_cart_num);
        goodsNumView = findViewById(R.id.tv_goods_num);
        ((WatermarkView) findViewById(R.id.wv_detail)).setWatermarkText(
                LsyAppConfig.getInstance().getUserConfig().getUserInfo().getAccount());
        // Minus at 0 asks for -1, which changeNum ignores, so the quantity never goes below 0.
        findViewById(R.id.tv_num_minus).setOnClickListener(v -> changeNum(goodsNum - 1));
        findViewById(R.id.tv_num_plus).setOnClickListener(v -> changeNum(goodsNum + 1));
        // Adds one unit ("1") with the specs currently in infoSet, passing the goods code twice,
        // as the other cart calls do.
        findViewById(R.id.tv_add_cart).setOnClickListener(v -> cartOperator.addToCartWithExtra(
                infoSet.getClusters(), cmmdtyCode, distributorCode, "1", cmmdtyCode));
        // bookNum() is read at click time, so the booking uses the latest confirmed goodsNum, with
        // at least 1.
        findViewById(R.id.tv_book).setOnClickListener(v -> bookRequester.submitBookRequest(
                new BookRequestParams(cmmdtyCode, distributorCode, bookNum())));
        // The mobile number is read at click time from the logged-in user.
        findViewById(R.id.tv_arrival_notice).setOnClickListener(v -> arrivalNoticeRequester.sendArrivalNotice(
                new SendArrivalNoticeParams(cmmdtyCode, distributorCode,
                        LsyAppConfig.getInstance().getUserConfig().getUserInfo().getMobile())));
        // Runs last because onDetailResult uses the views, presenters and requesters set up above.
        loadDetail();
    }

    @Override
    public String getPagerStatistics() {
        return getString(R.string.cydl_detail_title);
    }

    private void loadDetail() {
        // Only the detail is requested here; the other sections are chained from onDetailResult.
        detailRequester.loadGoodsDetail(cmmdtyCode, distributorCode);
    }

    private void changeNum(int num) {
        // Negative values are dropped silently. For example, goodsNum 2 and plus give pendingNum 3
        // and a request for "3"; goodsNum becomes 3 only when onNumChanged sees success.
        if (num >= 0) {
            pendingNum = num;
            cartOperator.changeGoodsNum(cmmdtyCode, distributorCode, cmmdtyCode, String.valueOf(num));
        }
    }

    private String bookNum() {
        // Never below 1: goodsNum 0 books "1", goodsNum 4 books "4".
        return String.valueOf(Math.max(goodsNum, 1));
    }

    /**
     * Tasks are told apart by id, and by class where the detail and the booking share id 1.
     */
    @Override
    public void onTaskResult(SuningNetTask<?> task, SuningNetResult result) {
        // On success data is the task's bean; on failure it is whatever errorText can read.
        Object data = result.getData();
        // Checked before the switch because the booking task shares id 1 with the detail task;
        // otherwise a booking reply would go to onDetailResult and be cast to PSCGoodsDetail.
        if (task instanceof CmmdtyBookTask) {
            if (result.isSuccess()) {
                // A successful booking is followed by submitBookCodes for the same goods and
                // quantity.
                bookRequester.submitBookCodes(cmmdtyCode, distributorCode, bookNum());
            } else {
                showMessage(errorText(data));
            }
            return;
        }
        switch (task.getId()) {
            case 1:
                onDetailResult(result.isSuccess(), data);
                break;
            case 2:
                if (result.isSuccess()) {
                    // Raises 0 to 1 so the shown and booked quantity is at least 1; a larger
                    // quantity is kept.
                    goodsNum = Math.max(goodsNum, 1);
                    goodsNumView.setText(String.valueOf(goodsNum));
                    addGoodsNum((PSCGoodsNum) data);
                    // Reads infoSet.mProductInfo, so a detail reply must already have been stored.
                    new SuningIntent(this).toBookActivity(new BookActivityParams(cmmdtyCode,
                            infoSet.mProductInfo.getCmmdtyName(), distributorCode, bookNum()));
                } else {
                    showMessage(errorText(data));
                }
                break;
            // Only the cart badge changes, from the PSCShopCartNumResp count.
            case 1010:
                if (result.isSuccess()) {
                    cartNumView.setText(((PSCShopCartNumResp) data).getData().getCartOneCount());
                }
                break;
            case 1011:
                // Service tags rebind the whole page, not a single module.
                if (result.isSuccess()) {
                    infoSet.mServerTags = ((PSCGoodServer) data).getData();
                    presenter.bindCommodityInfo(infoSet);
                }
                break;
            case 1012:
                // Goes through addGoodsNum, so the badge is updated and a toast confirms the add.
                if (result.isSuccess()) {
                    addGoodsNum((PSCGoodsNum) data);
                } else {
                    showMessage(errorText(data));
                }
                break;
            case 1013:
                if (result.isSuccess()) {
                    // Parameter info also rebinds the whole page; onClick later reads its visible
                    // parameter list.
                    infoSet.mWebInfo = ((PSCWebInfo) data).getData();
                    presenter.bindCommodityInfo(infoSet);
                }
                break;
            case 1015:
                if (result.isSuccess()) {
                    // The address arrives as a plain String and updates module 3 in place, like
                    // the spec reply under 3000.
                    infoSet.mAddress = (String) data;
                    presenter.updateModuleById(infoSet, 3);
                }
                break;
            case 3000:
                if (result.isSuccess()) {
                    // Unlike the other replies, the whole PSCGoodStandard is kept, not its
                    // getData().
                    infoSet.mStandard = (PSCGoodStandard) data;
                    presenter.updateModuleById(infoSet, 3);
                }
                break;
            case 3001:
                onNumChanged(result.isSuccess(), data);
                break;
            case 3003:
                // One toast either way: the submitted text on success, the error text on failure.
                showMessage(result.isSuccess() ? getString(R.string.cydl_submitted) : errorText(data));
                break;
            // Unknown ids are ignored.
            default:
                break;
        }
    }

    private void onDetailResult(boolean success, Object data) {
        // Stops the refresh spinner for both outcomes, before any early return.
        ptrView.setRefreshing(false);
        // A failure shows its error text, and a success with null data shows the empty message;
        // the short-circuit keeps failed results from being cast.
        if (!success || ((PSCGoodsDetail) data).getData() == null) {
            errorView.setText(success ? getString(R.string.cydl_empty) : errorText(data));
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden here so that a successful refresh after an earlier failure clears the old
        // message.
        errorView.setVisibility(View.GONE);
        infoSet.mProductInfo = ((PSCGoodsDetail) data).getData();
        // getLeftTime() is added as milliseconds on the elapsedRealtime clock, so wall-clock
        // changes do not move the end. For example, 60000 at elapsed 1000000 ends at 1060000.
        infoSet.mCountdownEnd = SystemClock.elapsedRealtime() + infoSet.mProductInfo.getLeftTime();
        presenter.bindCommodityInfo(infoSet);
        presenter.insertPromotionSection(infoSet);
        presenter.insertRecommendSection(infoSet);
        // The player is set up only when the detail has a video URL; otherwise the header video
        // view stays unattached.
        if (!TextUtils.isEmpty(infoSet.mProductInfo.getVideoUrl())) {
            headerVideoView.setVideoPath(infoSet.mProductInfo.getVideoUrl());
            videoPresenter.attachVideo(headerVideoView);
            showVideo();
        }
        // The five follow-ups go out together and may answer in any order; each handler fills only
        // its own part of infoSet.
        detailRequester.loadGoodsStandard(cmmdtyCode, distributorCode);
        detailRequester.loadGoodsWeb(new WebTaskParams(cmmdtyCode, distributorCode));
        detailRequester.loadSaleInfo();
        detailRequester.loadGoodServer(new GoodsServerParams(cmmdtyCode, distributorCode));
        detailRequester.loadReceiveAddress();
    }

    private void onNumChanged(boolean success, Object data) {
        if (!success) {
            showMessage(errorText(data));
            return;
        }
        // The direction picks the handler: goodsNum 2 to pendingNum 3 is an add (badge and toast),
        // 3 to 2 a removal (badge only).
        boolean added = pendingNum > goodsNum;
        goodsNum = pendingNum;
        goodsNumView.setText(String.valueOf(goodsNum));
        if (added) {
            addGoodsNum((PSCGoodsNum) data);
        } else {
            removeGoodsNum((PSCGoodsNum) data);
        }
    }

    /**
     * The message a failed result carries: the server's for a business failure (ErrorBean 23 or
     * a reply bean), the custom one for no response (22) or an unreadable reply (24).
     */
    private String errorText(Object data) {
        if (data instanceof ErrorBean) {
            ErrorBean error = (ErrorBean) data;
            return error.getCustomErrorCode() == 23 ? error.getErrorMsg() : error.getCustomErrorMsg();
        }
        // A reply bean with an empty message, null, or any other type falls through to the generic
        // failure text.
        if (data instanceof BaseRespBean && !TextUtils.isEmpty(((BaseRespBean) data).getMsg())) {
            return ((BaseRespBean) data).getMsg();
        }
        return getString(R.string.cydl_failed);
    }

    @Override
    public void addGoodsNum(PSCGoodsNum data) {
        // The cart count string is shown as the badge text as it comes, and every add also shows a
        // toast.
        cartNumView.setText(data.getData().getCartOneCount());
        showMessage(getString(R.string.cydl_added));
    }

    @Override
    public void removeGoodsNum(PSCGoodsNum data) {
        // Same badge update as addGoodsNum, but without a toast.
        cartNumView.setText(data.getData().getCartOneCount());
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads the specs.
     */
    @Override
    public void refreshView() {
        cartOperator.loadGoodsStandard(cmmdtyCode, distributorCode, "0");
    }

    /**
     * Opens the spec page; its answer comes to onActivityResult.
     */
    public void openStandard() {
        // The clusters are copied into a new ArrayList, so the spec page never gets the info set's
        // own list.
        new SuningIntent(this).toCmmdtyStandardPage(new StandardParams()
                .setStanList(new ArrayList<>(infoSet.getClusters())).setRequestCode(REQUEST_STANDARD));
    }

    public boolean isVideoShowing() {
        return videoPresenter.isShowing();
    }

    /**
     * Shows the floating player; the header offers the video while it is hidden.
     */
    public void showVideo() {
        // Module 7 is refreshed whenever the player is shown, completes or closes, so the header
        // can offer the video again.
        videoPresenter.show();
        presenter.updateModuleById(infoSet, 7);
    }

    @Override
    public void onComplete() {
        presenter.updateModuleById(infoSet, 7);
    }

    @Override
    public void onClose() {
        presenter.updateModuleById(infoSet, 7);
    }

    @Override
    public void onClick(VisibleParamBean paramBean, int position) {
        // Opens the full-screen list at the tapped position; this needs a parameter reply already
        // stored in infoSet.mWebInfo.
        new SuningIntent(this).toFullScreenParamPage(new ArrayList<>(infoSet.mWebInfo.getVisibleParamList()), position);
    }

    /**
     * The spec page answers 102 with the chosen specs, which go to the cart, or 101 when cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A video answer is used whatever its resultCode, as long as data is present.
        if (requestCode == REQUEST_VIDEO && data != null) {
            videoPresenter.restoreState((VideoInfo) data.getSerializableExtra("video_info"));
        } else if (requestCode == REQUEST_STANDARD && resultCode == 102 && data != null) {
            // If data lacks "standardData", the list is null and is still passed to addToCart.
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> clusters =
                    data.getParcelableArrayListExtra("standardData");
            cartOperator.addToCart(clusters, cmmdtyCode, distributorCode, cmmdtyCode);
        } else if (requestCode == REQUEST_STANDARD && resultCode == 101) {
            refreshView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the page leaves the foreground.
        videoPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        // Player, presenter and adapter are all released before the base class's onDestroy runs.
        videoPresenter.release();
        presenter.release();
        moduleAdapter.release();
        super.onDestroy();
    }
}
