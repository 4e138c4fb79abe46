/*
 * Turns each search-page action into a SearchTask whose id records which query it is. The single
 * onResult callback then routes the reply to the matching view method by that id. Goods, label and
 * quick-filter queries all send the current PSCSearchRequest fields, while the cart count sends
 * none. Goods and cart failures reach the view, but label replies that fail in any way are dropped
 * without a word.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.task.SearchTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the search list's requests to the back-end and hands the replies to the view.
 */
public class SearchListPresenter extends BasePresenter<SearchListView> implements SuningNetTask.OnResultListener {

    /**
     * Ids tell the replies apart in onResult; any id other than the goods and cart ids is handled
     * as a label reply.
     */
    private static final int TASK_GOODS = 1;
    private static final int TASK_CART_NUM = 2;
    private static final int TASK_LABELS = 3;
    private static final int TASK_SHORTCUT_LABELS = 4;

    public void searchGoods(PSCSearchRequest request) {
        searchMoreGoods(request, false);
    }

    /**
     * @param loadMore true when the request asks for a following page; both go the same way
     */
    public void searchMoreGoods(PSCSearchRequest request, boolean loadMore) {
        // The request is read now through toParams, so for a following page the page number must
        // be advanced before this call.
        execute(TASK_GOODS, "search/goods", request.toParams(), PSCGoodsModel.class);
    }

    public void queryCartNum() {
        // Null parameters: the cart count sends no form fields from the search.
        execute(TASK_CART_NUM, "cart/num", null, PSCShopCartNumResp.class);
    }

    public void queryLabels(PSCSearchRequest request) {
        execute(TASK_LABELS, "search/labels", request.toParams(), LabelListResp.class);
    }

    /**
     * The quick filters are the attributes of the labels this reply holds.
     */
    public void queryShortcutLabels(PSCSearchRequest request) {
        execute(TASK_SHORTCUT_LABELS, "search/shortcutLabels", request.toParams(), LabelListResp.class);
    }

    private void execute(int id, String path, List<NameValuePair> params, Class<?> beanClass) {
        // A new task per request, so several may be in flight at once; replies are matched only by
        // id, not by the order they were sent.
        SearchTask task = new SearchTask(id, path, params, beanClass);
        task.setOnResultListener(this);
        task.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // A reply that arrives while no view is attached is dropped.
        if (view == null) {
            return;
        }
        switch (task.getId()) {
            case TASK_GOODS:
                // A failed network or parse result becomes null here, and showGoods shows it as an
                // error.
                showGoods(result.isSuccess() ? (PSCGoodsModel) result.getData() : null);
                break;
            case TASK_CART_NUM:
                if (result.isSuccess()) {
                    view.onCartNumLoaded((PSCShopCartNumResp) result.getData());
                } else {
                    // On failure the data holds SearchTask's error message, and String.valueOf
                    // turns a null message into the text "null".
                    view.onCartNumError(String.valueOf(result.getData()));
                }
                break;
            default:
                LabelListResp labels = result.isSuccess() ? (LabelListResp) result.getData() : null;
                // A failed request, a reply that reports failure and a reply without data all end
                // here without telling the view.
                if (labels == null || !labels.isSuccess() || labels.getData() == null) {
                    return;
                }
                if (task.getId() == TASK_LABELS) {
                    view.onLabelsLoaded(labels.getData());
                } else {
                    // Flattens the attributes of all labels into one list in label order, and
                    // labels without attributes add nothing; labels with 2, none and 3 attributes
                    // give 5 entries.
                    ArrayList<LabelListResp.LabelResultVo.LabelAttrResultVo> attrs = new ArrayList<>();
                    for (LabelListResp.LabelResultVo label : labels.getData()) {
                        if (label.getAttrList() != null) {
                            attrs.addAll(label.getAttrList());
                        }
                    }
                    view.onShortcutLabelsLoaded(attrs);
                }
                break;
        }
    }

    /**
     * No reply is an error; a failed reply shows its message; a page without products is empty.
     */
    private void showGoods(PSCGoodsModel model) {
        if (model == null) {
            view.onGoodsError();
            return;
        }
        if (!model.isSuccess()) {
            view.onGoodsEmptyMessage(model.getMsg());
            return;
        }
        PSCGoodsModel.DataBean data = model.getData();
        // A reply without data counts the same as one without dataList, so both reach the empty
        // case.
        PSCGoodsModel.DataBean.DataListBean dataList = data == null ? null : data.getDataList();
        if (dataList == null || CommonUtils.isEmpty(dataList.getProductList())) {
            view.onGoodsEmpty();
            return;
        }
        // data cannot be null here, because a null data made dataList null and returned above.
        view.onGoodsLoaded(dataList.getProductList(), dataList.getBrandList(), data.getFiledResultVos(),
                data.getTotalPage(), data.getTotalCount());
    }
}
