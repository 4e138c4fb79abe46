/*
 * View callbacks for a goods list page: the keyword, the label results, and one page of products
 * together with its position in the paging.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

public interface GoodsListView extends BaseView {
    void showKeyword(String keyword);

    void showLabelResults(ArrayList<LabelListResp.LabelResultVo> labels);

    /**
     * pageIndex and pageTotal let the view decide whether more pages can be loaded.
     */
    void showProductList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList, int pageIndex,
                         int pageTotal);
}
