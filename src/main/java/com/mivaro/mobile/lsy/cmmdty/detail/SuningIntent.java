/*
 * Launches the commodity-detail module's screens from a stored Context, with one public method per
 * target screen. Each method fills an Intent with that screen's extras and passes it to one of two
 * private launchers. startActivity works from any context, while startActivityForResult acts only
 * when the context is an Activity. When the instance is built with the finish flag, the calling
 * Activity is finished right after the launch.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookActivityParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailBookActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.EvaDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.FullImageParamActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.SuningVideoActivity;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public class SuningIntent {

    /**
     * This is the context every launch uses. The no-argument constructor leaves it unset, so only
     * instances built with a context can launch screens.
     */
    private Context mContext;
    /**
     * When true, an Activity context is finished after each launch; a non-Activity context is
     * never finished.
     */
    private boolean isFinishActivityAfterJump;

    public SuningIntent() {

    }

    public SuningIntent(Context context) {
        this(context, false);
    }

    public SuningIntent(Context context, boolean isFinish) {
        this.mContext = context;
        this.isFinishActivityAfterJump = isFinish;
    }

    private void startActivity(Intent intent) {
        // The check is computed once, so the same result decides both the NEW_TASK flag and
        // whether finishing is possible.
        boolean activityContext = mContext instanceof Activity;
        if (!activityContext) {
            // 非Activity环境启动Activity需要设置该flag，否则程序崩溃
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        if (isFinishActivityAfterJump && activityContext) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 跳转到视频播放页面
     *
     * @param videoInfo
     * @param from
     */
    public void toVideoPlayer(VideoInfo videoInfo, int from) {
        Intent intent = new Intent(mContext, SuningVideoActivity.class);
        intent.putExtra("video_info", videoInfo);
        intent.putExtra("KEY_FROM", from);
        // The from value doubles as the request code, so the caller's onActivityResult can tell
        // which source opened the player.
        startActivityForResult(intent, from);
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        // Results can only return to an Activity, so with a non-Activity context nothing is
        // launched and nothing is finished.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
            if (isFinishActivityAfterJump) {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * @param url
     */
    public void toWebview(String url) {
        Intent webIntent = new Intent();
        webIntent.setClass(mContext, WebViewActivity.class);
        // The page address travels under the key background. The source title is added only when
        // the context is a SuningLsyBaseActivity that can supply page statistics.
        webIntent.putExtra("background", url);
        if (mContext instanceof SuningLsyBaseActivity) {
            webIntent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext)
                    .getPagerStatistics()));
        }
        startActivity(webIntent);
    }

    /**
     * 打开可设置是否显示标题的WebView，普通WebView请用{@link SuningIntent#toWebview (String)}方法
     *
     * @param url 地址
     * @param showTitle 显示标题
     */
    public void toYGWebview(String url, boolean showTitle) {
        Intent webIntent = new Intent();
        webIntent.setClass(mContext, WebViewActivity.class);
        webIntent.putExtra("background", url);
        // Same extras as toWebview, plus the isShowTitle flag.
        webIntent.putExtra("isShowTitle", showTitle);
        if (mContext instanceof SuningLsyBaseActivity) {
            webIntent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext)
                    .getPagerStatistics()));
        }
        startActivity(webIntent);
    }

    /**
     * 注册地址
     *
     * @param url
     */
    public void toJoinWebview(String url) {
        // Builds exactly the same intent as toWebview.
        Intent webIntent = new Intent();
        webIntent.setClass(mContext, WebViewActivity.class);
        webIntent.putExtra("background", url);
        if (mContext instanceof SuningLsyBaseActivity) {
            webIntent.putExtra("webview_source", WebviewUtils.genWapStatisticTitle(((SuningLsyBaseActivity) mContext)
                    .getPagerStatistics()));
        }
        startActivity(webIntent);
    }

    /**
     * 商品详情页面
     *
     * @param cmmdtyCode
     * @deprecated please use {@link SuningIntent#toCommodityDetail(String, String)}
     */
    @Deprecated
    public void toCommodityDetail(String cmmdtyCode) {
        // Supplies a fixed ten-digit distributor code along with the given commodity code.
        toCommodityDetail("0000000000", cmmdtyCode);
    }

    /**
     * 商品详情页面
     *
     * @param distributorCode 店铺编码
     * @param commodityCode   商品编码
     */
    public void toCommodityDetail(String distributorCode, String commodityCode) {
        toCommodityDetail(distributorCode, commodityCode, null);
    }

    /**
     * 商品详情页面
     *
     * @param distributorCode 店铺编码
     * @param commodityCode   商品编码
     * @param searchText      搜索词（选填）
     */
    public void toCommodityDetail(String distributorCode, String commodityCode, String searchText) {
        // The detail page opens through CYDLProxyActivity, with the shop code under
        // distributorCode and the goods code under cmmdtyCode.
        Intent intent = new Intent(mContext, CYDLProxyActivity.class);
        intent.putExtra("distributorCode", distributorCode);
        intent.putExtra("cmmdtyCode", commodityCode);
        // A null or empty search term leaves the searchText extra absent rather than empty.
        if (!TextUtils.isEmpty(searchText)) {
            intent.putExtra("searchText", searchText);
        }
        startActivity(intent);
    }

    /**
     * 商品规格页面
     */
    public void toCmmdtyStandardPage(StandardParams params, int requestCodeOverride) {
        Intent intent = new Intent(mContext, GoodsDetailStandardActivity.class);
        intent.putExtra("STANDARD_KEY_PARAMS", params);
        // Only a positive override wins; 0 or a negative value falls back to the request code
        // carried by params. For example, an override of 0 with a params code of 5 launches with
        // 5.
        int requestCode = requestCodeOverride > 0 ? requestCodeOverride : params.getRequestCode();
        startActivityForResult(intent, requestCode);
    }

    public void toCmmdtyStandardPage(StandardParams params) {
        // Passing params' own code as the override gives the same result either way, because a
        // non-positive value also falls back to that code.
        toCmmdtyStandardPage(params, params.getRequestCode());
    }

    /**
     * 评价详情页面
     */
    public void toEvaDetail(EvaluateProduct evaluateProduct, EveluateGeneralInfo eveluateGeneralInfo) {
        Intent intent = new Intent(mContext, EvaDetailActivity.class);
        intent.putExtra("EvaluateProduct", evaluateProduct);
        intent.putExtra("EveluateGeneralInfo", eveluateGeneralInfo);
        startActivity(intent);
    }

    /**
     * 全屏参数
     */
    public void toFullScreenParamPage(ArrayList<VisibleParamBean> visibleParams, int selectedIndex) {
        Intent intent = new Intent(mContext, FullImageParamActivity.class);
        // The extras go in a Bundle: the indicator flag is always false, and selectedIndex is
        // passed alongside the parameter list.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showIndicatorFlag", false);
        bundle.putInt("selectedIndex", selectedIndex);
        bundle.putParcelableArrayList("paramData", visibleParams);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 预约页面
     * @param params
     */
    public void toBookActivity(BookActivityParams params) {
        Intent intent = new Intent(mContext, CmmdtyDetailBookActivity.class);
        // The whole params bean travels under BOOK_KEY_PARAMS.
        intent.putExtra("BOOK_KEY_PARAMS", params);
        startActivity(intent);
    }
}
