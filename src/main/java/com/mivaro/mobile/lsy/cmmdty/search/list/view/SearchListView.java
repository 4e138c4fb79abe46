/*
 * Callbacks through which the search list presenter hands results to the view: categories, goods
 * pages, label sets, the cart count, and separate outcomes for empty or failed goods loads and
 * failed cart counts.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

public interface SearchListView extends BaseView {

    void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> categories);

    /**
     * Products, brands and filter fields for one page arrive in a single call together with the
     * page count and the result count.
     */
    void onGoodsLoaded(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList,
                       List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList,
                       List<PSCGoodsModel.DataBean.FiledResultVo> filedResultVoList,
                       int totalPage, int totalCount);

    /**
     * Separate from onGoodsEmptyMessage, which carries text to show, and from onGoodsError, which
     * reports a failed load rather than an empty result.
     */
    void onGoodsEmpty();

    void onGoodsEmptyMessage(String message);

    void onGoodsError();

    void onLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels);

    void onShortcutLabelsLoaded(ArrayList<LabelListResp.LabelResultVo.LabelAttrResultVo> labelAttrResultVoArrayList);

    void onCartNumLoaded(PSCShopCartNumResp shopCartNum);

    /**
     * A failed cart-count load reports only a message, not a response object.
     */
    void onCartNumError(String message);
}
