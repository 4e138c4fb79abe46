/*
 * Abstract base fragment that turns the parcelled search parameter into a search request and tells
 * subclasses which kind of search it is. The expected order is readArguments (or
 * setSearchParameter), then initSearchRequest, then any applyLabelCode or applyLabels calls.
 * setSearchParameter guarantees a non-null parameter and a category facade. initSearchRequest then
 * builds a fresh request, chooses its type code and fields from the search type and its sub-type,
 * and calls exactly one abstract hook (or none) so the subclass can react. buildSearchText reads
 * the same parameter, plus the subclass's hasGoods answer, to produce a tracking text.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.mivaro.mobile.lsy.base.BaseMvpFragment;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodsListAdapter.OnGoodsClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.OnCategorySelectedListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchListPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelListHelper;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.ProductTracker;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchListView;

import java.util.ArrayList;

public abstract class SearchListBaseFragment extends BaseMvpFragment<SearchListPresenter, SearchListView> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnGoodsClickListener, OnCategorySelectedListener, SearchListView {

    /**
     * Never null after setSearchParameter, which replaces a null with an empty parameter; every
     * method below dereferences it without checking.
     */
    protected PSCSearchParameter searchParameter;
    /**
     * Null until initSearchRequest runs; applyLabelCode and applyLabels dereference it, so they
     * must not be called before it.
     */
    protected PSCSearchRequest searchRequest;
    /**
     * Built from the current parameter's category list and rebuilt whenever setSearchParameter is
     * called.
     */
    protected CategoryListFacade categoryFacade;


    /**
     * A missing arguments bundle yields a null parameter, which setSearchParameter then turns into
     * an empty one.
     */
    protected void readArguments() {
        Bundle args = getArguments();
        setSearchParameter(args != null ? (PSCSearchParameter) args.getParcelable("parameter") : null);
    }

    protected void setSearchParameter(PSCSearchParameter searchParameter) {
        this.searchParameter = searchParameter;
        if (this.searchParameter == null) {
            this.searchParameter = new PSCSearchParameter();
        }
        this.categoryFacade = new CategoryListFacade(this.searchParameter.getCateList());
    }

    /**
     * Must follow setSearchParameter. Each call discards the previous request, so labels applied
     * earlier are lost. The type is configured before the labels, so the hook it calls runs while
     * the label list is still unset.
     */
    protected void initSearchRequest() {
        searchRequest = new PSCSearchRequest();
        configureRequestType();
        // Initial labels come from the parameter's aaid; applyLabelCode or applyLabels overwrite
        // them later.
        searchRequest.setLabelList(LabelListHelper.fromAaid(searchParameter.getAaid()));
        // The sort field is only set when the parameter carries a non-empty value, so otherwise
        // the request keeps its own default.
        if (CommonUtils.isNotEmpty(searchParameter.getSort())) {
            searchRequest.setSort(searchParameter.getSort());
        }

    }

    /**
     * Picks the request shape from the outer search type and, for category searches, the sub-type.
     * For example, outer TYPE_CATEGORY with sub-type TYPE_CATEGORY gives type "1" with config type
     * "3". An unrecognised sub-type gives type "1" with config type "4", and sub-type TYPE_KEYWORD
     * falls through to a plain keyword search.
     */
    private void configureRequestType() {
        String searchType = searchParameter.getSearchType();
        String keyword = searchParameter.getKeyword();
        String zsSearchType = searchParameter.getZsSearchType();
        String zskeyWord = searchParameter.getZskeyWord();
        switch (EmSearchType.getEmSearchType(searchType)) {
            case TYPE_CATEGORY:
                String cate = searchParameter.getCategoryCode();
                switch (EmZsSearchType.getEmSearchType(zsSearchType)) {
                    case TYPE_CATEGORY:
                        configureCategorySearch(zskeyWord, keyword, "3", cate);
                        break;
                    case TYPE_KEYWORD:
                        configureKeywordSearch(keyword);
                        break;
                    // Sets no type and calls no hook, so the request keeps only the labels and
                    // sort added afterwards.
                    case TYPE_URL:
                        break;
                    default:
                        configureCategorySearch(zskeyWord, keyword, "4", cate);
                        break;
                }
                break;
            case TYPE_ASSOCIATE_DISTRIBUTE:
                configureAssociateSearch(zskeyWord);
                break;
            case TYPE_INSHOP_DISTRIBUTE:
                configureInShopSearch(keyword, zskeyWord);
                break;
            // Any outer search type not matched above, including an unrecognised one, is treated
            // as a keyword search.
            default:
                configureKeywordSearch(keyword);
                break;
        }
    }

    /**
     * A parameter marked as coming from a scan (fromScan == 1) gets type "3"; any other value gets
     * "0". Both variants send the keyword as search text.
     */
    private void configureKeywordSearch(String keyword) {
        if (searchParameter.getFromScan() == 1) {
            searchRequest.setType("3");
        } else {
            searchRequest.setType("0");
        }
        searchRequest.setSearchText(keyword);
        onKeywordSearch(keyword);
    }

    /**
     * Type "2" sends only the distributor code taken from zskeyWord and no search text, which is
     * why the hook is the no-text variant.
     */
    private void configureAssociateSearch(String zskeyWord) {
        searchRequest.setType("2");
        searchRequest.setDistributorCode(zskeyWord);
        onSearchWithoutText(zskeyWord);
    }

    /**
     * Type "4" carries both the keyword and the distributor code from zskeyWord, so the search is
     * limited to that distributor.
     */
    private void configureInShopSearch(String searchText, String dealerCode) {
        searchRequest.setType("4");
        searchRequest.setSearchText(searchText);
        searchRequest.setDistributorCode(dealerCode);
        onKeywordOrCategorySearch(searchText, dealerCode);
    }

    /**
     * Type "1". The category search text comes from zskeyWord, while the plain keyword is only
     * passed to the hook and is never put on the request.
     */
    private void configureCategorySearch(String searchCate, String keyword, String configType, String cate) {
        searchRequest.setType("1");
        searchRequest.setSearchCate(searchCate);
        searchRequest.setConfigType(configType);
        searchRequest.setCategoryCode(cate);
        onCategorySearch(keyword);
    }

    /**
     * Replaces the whole label list instead of adding to it, and requires initSearchRequest to
     * have run.
     */
    protected void applyLabelCode(String code) {
        searchRequest.setLabelList(LabelListHelper.fromAaid(code));
    }

    protected void applyLabels(ArrayList<LabelListResp.LabelResultVo> labels) {
        searchRequest.setLabelList(LabelListHelper.fromLabels(labels));
    }

    /**
     * Uses the same mapping as configureRequestType, but looks only at the outer type and ignores
     * the sub-type.
     */
    protected boolean isCategorySearch() {
        return EmSearchType.getEmSearchType(searchParameter.getSearchType()).equals(EmSearchType.TYPE_CATEGORY);
    }

    /**
     * hasGoods chooses between the "new" and the plain tracker variants for category and default
     * searches. Associate and in-shop searches both build distributor text from the keyword, not
     * from zskeyWord. The default branch passes the literal string "null" as the first argument.
     */
    public String buildSearchText() {
        String searchType = searchParameter.getSearchType();
        String keyword = searchParameter.getKeyword();
        String zsSearchType = searchParameter.getZsSearchType();
        String zskeyWord = searchParameter.getZskeyWord();
        boolean isNew = hasGoods();
        String searchText = null;
        switch (EmSearchType.getEmSearchType(searchType)) {
            case TYPE_CATEGORY:
                searchText = isNew ?
                        ProductTracker.newCategoryText(keyword, zsSearchType, zskeyWord)
                        : ProductTracker.categoryText(keyword, zsSearchType, zskeyWord);
                break;
            case TYPE_ASSOCIATE_DISTRIBUTE:
                searchText = ProductTracker.distributorText(keyword);
                break;
            case TYPE_INSHOP_DISTRIBUTE:
                searchText = ProductTracker.distributorText(keyword);
                break;
            default:
                searchText = isNew ?
                        ProductTracker.newKeywordText("null", keyword)
                        : ProductTracker.keywordText("null", keyword);
                break;
        }
        return searchText;
    }

    /**
     * Called from inside initSearchRequest, so implementations run before the request has its
     * labels or sort.
     */
    protected abstract void onKeywordOrCategorySearch(String searchText, String dealerCode);

    protected abstract void onCategorySearch(String keyword);

    protected abstract void onSearchWithoutText(String zskeyWord);

    protected abstract void onKeywordSearch(String keyword);

    /**
     * Consulted only by buildSearchText, to pick between the "new" and the plain tracking texts.
     */
    protected abstract boolean hasGoods();
}
