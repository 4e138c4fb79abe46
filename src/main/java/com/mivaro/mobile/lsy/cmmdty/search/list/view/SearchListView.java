package com.mivaro.mobile.lsy.cmmdty.search.list.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * View for the search list screen, fed by SearchListPresenter.
 */
public interface SearchListView extends BaseView {

    void showHint(String hint);

    void showCategories(List<GSCategoryBeanResp.CategoryVo> categories);

    /**
     * Products, brands and filter fields for one page arrive in a single call together with the
     * page position.
     */
    void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList,
                       List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList,
                       List<PSCGoodsModel.DataBean.FiledResultVo> filedResultVoList,
                       int pageIndex, int totalPage);

    void showLabels(ArrayList<LabelListResp.LabelResultVo> labels);

    void showLabelAttrs(ArrayList<LabelListResp.LabelResultVo.LabelAttrResultVo> labelAttrResultVoArrayList);

    void showShopCartNum(PSCShopCartNumResp shopCartNum);

    void showMessage(String message);
}
