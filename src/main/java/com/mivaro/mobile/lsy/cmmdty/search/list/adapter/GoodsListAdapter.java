/*
 * Binds search-result products into RecyclerView rows. Each bind resets every optional part of a
 * possibly recycled row from the product fields: the name with an optional self-support icon, the
 * price, voucher, sales count, supplier, image, margin, selling points, rating, text and image
 * tags, and activity labels. The sale state is then read back from the cannot-sale view's
 * visibility and used to grey the name and price. Config read at construction decides the
 * placeholder image, the go-to-mall view and whether the supplier shows. Clicks go to the injected
 * listener, and each bind reports the row to ProductTracker.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.provider.ListConfigProvider;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.provider.SearchConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.ProductTagHelper;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.ProductTracker;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.TagInfo;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.style.SearchStyleFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表Adapter
 *
 */

public class GoodsListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter owns this list, and the setters copy into it. getProducts returns this same
     * list, so a caller that changes it must notify the adapter.
     */
    private List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnGoodsClickListener clickListener;
    /**
     * Used only to pass its inverse to ProductTracker on each bind.
     */
    private boolean highlightEnabled;
    /**
     * Kept for callers through getKeyword and setKeyword. Binding does not read it.
     */
    private String keyword;
    /**
     * The onlineSaleFlag value that adds an extra tag to the row. It is also set as the view tag
     * of that tag's TextView.
     */
    private final String defaultFlag = "0";
    /**
     * Set on standardView at the start of every bind.
     */
    private int placeholderImage;
    /**
     * When true, the go-to-mall view shows, and standardView stays visible in every stock state
     * except activity type 3.
     */
    private boolean showGotoMall;
    /**
     * Taken from whether the mall's search style shows a search bar. When false, the supplier view
     * is always hidden.
     */
    private final  boolean showSupplierName;

    public GoodsListAdapter(Context context, ImageLoader imageLoader, OnGoodsClickListener clickListener, boolean highlightEnabled) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
        this.highlightEnabled = highlightEnabled;
        // This config is read once here, while bindItem reads the loading image from a new
        // provider on each bind.
        SearchConfig searchConfig = new ListConfigProvider().getConfig();
        placeholderImage = searchConfig.getPlaceholderImage();
        this.showGotoMall = searchConfig.isShowGotoMall();
        this.showSupplierName = SearchStyleFactory.createStyle(EnvNames.mallKey).showsSearchBar();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public GoodsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsy_search_act_psc_commdty_item_1, parent, false /* attachToRoot */);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GoodsViewHolder.
        bindItem((GoodsViewHolder) holder, position);
    }

    public void bindItem(GoodsViewHolder holder, final int position) {
        // Guards against a position beyond the list. The holder then keeps its previous content.
        if (productList == null || productList.size() <= position ) {
            return;
        }
        final PSCGoodsModel.DataBean.DataListBean.ProductListBean product = productList.get(position);
        if (product == null) {
            return;
        }
        String name = "";
        if (!TextUtils.isEmpty(product.getCmmdtyName())) {
            name = product.getCmmdtyName();
        }
        // Self-supported suppliers get the name with an inline icon through ProductTagHelper, and
        // all others get plain text. A null or empty name shows as empty text.
        if (ProductTagHelper.isSelfSupport(product.getSupplierCode())) {
            ProductTagHelper.setSelfSupportName(context, holder.nameView, name, R.mipmap.lsy_search_icon_self_support);
        } else {
            holder.nameView.setText(name);
        }
        // Reset on every bind because the holder may be recycled. updateStockStatus then decides
        // whether it is visible.
        holder.standardView.setImageResource(placeholderImage);
        holder.gotoMallView.setVisibility(showGotoMall ? View.VISIBLE : View.GONE);
        // Must run before canSale is computed further down, which reads the visibility of the
        // cannot-sale view set here.
        updateStockStatus(holder.cannotSaleView, holder.standardView, product);

        boolean hasShowPrice = false;
        // The price shows only when ProductTagHelper.isEnabled is true and the user is logged in.
        // hasShowPrice records whether it was shown, and it gates the voucher line and is sent to
        // the tracker.
        if (ProductTagHelper.isEnabled(context) && UserPrefs.isLoggedIn()) {
            String showPrice = product.getShowPrice();
            if (!TextUtils.isEmpty(showPrice)) {
                holder.salePriceView.setVisibility(View.VISIBLE);
                holder.salePriceView.setText("" + CommonUtils.formatPrice(showPrice));
                hasShowPrice = true;
            } else {
                holder.salePriceView.setVisibility(View.GONE);
            }
        } else {
            holder.salePriceView.setVisibility(View.GONE);
        }

        showHasLetter(hasShowPrice, holder.hasLetterView, product.getShowVoucherAmount());

        // Integer.valueOf throws NumberFormatException for a count that is not numeric. A count of
        // 0 hides the view.
        if (CommonUtils.isNotEmpty(product.getSaleCount()) && Integer.valueOf(product.getSaleCount())!=0) {
            holder.saleOutView.setText("" + product.getSaleCount() + "");
            holder.saleOutView.setVisibility(View.VISIBLE);
        } else {
            holder.saleOutView.setVisibility(View.GONE);
        }

        // The supplier shows only when its name is non-empty and the style allows it.
        if (!TextUtils.isEmpty(product.getSupplierName())&&showSupplierName) {
            if ("".equals(product.getSupplierName())) {
                holder.supplierView.setVisibility(View.GONE);
            } else {
                holder.supplierView.setText(product.getSupplierName());
                holder.supplierView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.supplierView.setVisibility(View.GONE);
        }
        // Read on every bind. It serves as the loader's placeholder and as the image when the
        // product has no URLs.
        int loadingImage = new ListConfigProvider().getConfig().getLoadingImage();
        String imageUrl = "";
        // Only the first URL in the list is used.
        if (product.getImageUrlList() != null && product.getImageUrlList().size() > 0) {
            String imageUrlRaw = product.getImageUrlList().get(0);
            imageUrl = ImageUrlBuilder.buildUrl(imageUrlRaw, "", "");
            imageLoader.loadImage(imageUrl, holder.picture,loadingImage);
        }else {
            holder.picture.setImageResource(loadingImage);
        }

        if (!TextUtils.isEmpty(product.getGrossProfit())) {
            // Built as HTML so that only the margin value takes the font colour.
            holder.profitView.setText(Html.fromHtml("毛利率：<font color='#ff8a00'>" + product.getGrossProfit() + "</font>"));
            holder.profitView.setVisibility(View.VISIBLE);
        } else {
            holder.profitView.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(product.getCharacteristicList())) {
            // Joins the selling points with a separator. For example, [A, B, C] gives "A | B | C",
            // and a single item shows alone.
            StringBuffer sellingPoints = new StringBuffer(product.getCharacteristicList().get(0));
            List<String> characteristicList = product.getCharacteristicList();
            for (int i = 1; i < characteristicList.size(); i++) {
                sellingPoints.append(" | ").append(characteristicList.get(i));
            }
            holder.sellingPointsView.setText(sellingPoints.toString());
            holder.sellingPointsView.setVisibility(View.VISIBLE);
        } else {
            holder.sellingPointsView.setVisibility(View.GONE);
        }

        // Needs both praise count and praise rate, which fill the two arguments of the estimate
        // string resource.
        if (CommonUtils.isNotEmpty(product.getPraiseCount()) && CommonUtils.isNotEmpty(product.getPraiseRate())) {
            holder.estimateView.setText(context.getResources().getString(R.string.lsy_search_goods_list_estimate, product.getPraiseCount(), product.getPraiseRate()));
            holder.estimateView.setVisibility(View.VISIBLE);
        } else {
            holder.estimateView.setVisibility(View.GONE);
        }

        // The sale state is read back from the view that updateStockStatus has just set, so the
        // greying follows the stock data and no separate flag is kept.
        boolean canSale = holder.cannotSaleView.getVisibility() != View.VISIBLE;

        setTextColors(canSale, holder.nameView);
        setPriceColor(canSale, holder.salePriceView);

        // bindTags clears both tag containers before filling them.
        bindTags(product, holder);

        updateActivityLabel(product, holder.priceBackView);

        // Runs after updateStockStatus and may hide standardView again, even when showGotoMall
        // would keep it visible.
        updateBackTag(product, holder.reverseView, holder.standardView);


        // holder.itemView here is the holder's own field, the item_list_view child, not the
        // ViewHolder's root. Taps elsewhere on the root do not reach onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(product, position);
                }
            }
        });

        holder.standardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onStandardClick(product, position);
                }
            }
        });

        // Fires on every bind, including rebinds of the same position after notifyDataSetChanged.
        ProductTracker.track(!highlightEnabled, hasShowPrice, position, product.getSupplierName(), product.getPartNumber());
    }

    private void updateBackTag(PSCGoodsModel.DataBean.DataListBean.ProductListBean product,
                               TextView tvBackTag,
                               ImageView ivGoodsStandard) {
        // Activity type 3 shows the reverse label and hides standardView. Otherwise standardView
        // keeps what updateStockStatus set.
        if (hasActivityType(product.getActivityList(), 3)) {
            tvBackTag.setVisibility(View.VISIBLE);
            ivGoodsStandard.setVisibility(View.GONE);
        } else {
            tvBackTag.setVisibility(View.GONE);
        }
    }

    private void updateActivityLabel(PSCGoodsModel.DataBean.DataListBean.ProductListBean product,
                                     TextView priceBackView) {
        // Activity type 1 shows the price activity label. Every other list hides it.
        if (hasActivityType(product.getActivityList(), 1)) {
            priceBackView.setVisibility(View.VISIBLE);
        } else {
            priceBackView.setVisibility(View.GONE);
        }
    }

    private void setPriceColor(boolean canSale, TextView priceView) {
        if (canSale) {
            priceView.setTextColor(context.getResources().getColor(R.color.pub_color_EB2102));
        } else {
            priceView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * A non-empty stockStatus routes stockStatusMsg to the cannot-sale view and hides
     * standardView. Without a stock status, standardView shows only when a show price exists.
     * setImageVisibility can override either choice.
     */
    private void updateStockStatus(TextView cannotSaleView,
                                   ImageView ivGoodsStandard,
                                   PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (!TextUtils.isEmpty(product.getStockStatus())) {
            String stockStatusMsg = product.getStockStatusMsg();
            if (!TextUtils.isEmpty(stockStatusMsg)) {
                setUnsaleText(cannotSaleView, stockStatusMsg);
            } else {
                setUnsaleText(cannotSaleView, "");
            }
            setImageVisibility(ivGoodsStandard, View.GONE);
        } else {
            String showPrice = product.getShowPrice();
            if (!TextUtils.isEmpty(showPrice)) {
                setUnsaleText(cannotSaleView, null);
                setImageVisibility(ivGoodsStandard, View.VISIBLE);
            } else {
                setUnsaleText(cannotSaleView, "");
                setImageVisibility(ivGoodsStandard, View.GONE);
            }
        }
    }

    /**
     * showGotoMall overrides the requested visibility and keeps the view visible.
     */
    private void setImageVisibility(ImageView ivGoodsStandard, int visibility) {
        if (showGotoMall) {
            ivGoodsStandard.setVisibility(View.VISIBLE);
        } else {
            ivGoodsStandard.setVisibility(visibility);
        }
    }

    /**
     * Varargs so several views can share the sale-state colour. A null or empty array returns
     * early.
     */
    private void setTextColors(boolean canSale, TextView... views) {
        if (CommonUtils.isEmpty(views)||views.length == 0){
            return;
        }
        if (canSale) {
            for (TextView textView : views) {
                textView.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
            }
        } else {
            for (TextView textView : views) {
                textView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
            }
        }
    }

    /**
     * Null or empty text hides the view. Otherwise the text fills the unsale format string.
     */
    private void setUnsaleText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(context.getString(R.string.lsy_search_goods_list_unsale, text));
        }
    }

    private void bindTags(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, GoodsViewHolder holder) {

        // Both containers are cleared first so a recycled row does not keep earlier tags.
        holder.tagsContainer.removeAllViews();
        holder.explosiveContainer.removeAllViews();
        TagInfo tag = product.getTagList();
        // With no TagInfo, only tagsContainer is hidden. explosiveContainer stays empty, and the
        // online-sale tag below may still show tagsContainer.
        if (CommonUtils.isEmpty(tag)) {
            holder.tagsContainer.setVisibility(View.GONE);
        } else {
            //普通标签
            if (CommonUtils.isNotEmpty(tag.getTextTags()) &&
                    CommonUtils.isNotEmpty(tag.getTextTags())) {
                List<TagInfo.TagItem> tagItems = tag.getTextTags();
                if (CommonUtils.isNotEmpty(tagItems)) {
                    for (TagInfo.TagItem tagItem : tagItems) {
                        // Attaching to the root adds the tag to tagsContainer and returns the
                        // container, so the new TextView is its last child.
                        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lsy_search_tv_goods_detail_tags, holder.tagsContainer, true);
                        TextView tv = (TextView) container.getChildAt(container.getChildCount() - 1);
                        tv.setText(tagItem.getTagContent());
                    }
                    holder.tagsContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.tagsContainer.setVisibility(View.GONE);
                }
            } else {
                holder.tagsContainer.setVisibility(View.GONE);
            }


            //爆炸标签
            if (CommonUtils.isNotEmpty(tag.getExplosiveTags())) {
                for (TagInfo.TagItem tagItem : tag.getExplosiveTags()) {
                    // Items without a display style are skipped because the style picks the
                    // corner.
                    if (!CommonUtils.isNotEmpty(tagItem) || !CommonUtils.isNotEmpty(tagItem.getDisplayStyle())) {
                        continue;
                    }
                    // For image tags the tag content is the image URL.
                    String explosiveUrl = tagItem.getTagContent();
                    View view = LayoutInflater.from(context).inflate(R.layout.lsy_search_include_explosive_layout, holder.explosiveContainer, false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                    imageLoader.loadImage(explosiveUrl, imageView);
                    // Each image tag becomes a new child of the RelativeLayout, so several tags
                    // with the same corner stack on top of each other.
                    addExplosiveView(holder.explosiveContainer, view, tagItem.getDisplayStyle());
                }
            }

        }
        // Runs whatever TagInfo holds, so a matching online-sale flag makes tagsContainer visible
        // even after it was hidden above.
        if (defaultFlag.equals(product.getOnlineSaleFlag())) {
            holder.tagsContainer.setVisibility(View.VISIBLE);
            ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lsy_search_tv_goods_detail_tags, holder.tagsContainer, true);
            TextView tv = (TextView) container.getChildAt(container.getChildCount() - 1);
            tv.setText("");
            tv.setTag(defaultFlag);

        }
    }

    /**
     * A linear scan. A null or empty list gives false, and the first matching actType returns
     * true.
     */
    private boolean hasActivityType(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean.ActivityVo> activityList, int actType) {
        if (!CommonUtils.isEmpty(activityList)) {
            for (PSCGoodsModel.DataBean.DataListBean.ProductListBean.ActivityVo act : activityList) {
                if (actType == act.getActType()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * Replaces all rows with the elements of newProducts, which must be non-null for addAll.
     */
    public void setProducts(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> newProducts) {
        this.productList.clear();
        this.productList.addAll(newProducts);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows, but still notifies a full change, so every visible row binds again.
     */
    public void appendProducts(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> newProducts) {
        this.productList.addAll(newProducts);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and refreshes. The listener, keyword and config stay as they were.
     */
    public void clearProducts() {
        if (this.productList != null) {
            this.productList.clear();
        }
        notifyDataSetChanged();
    }

    public List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> getProducts() {
        return productList;
    }

    /**
     * The voucher line shows only if a price was shown in this same bind and the voucher amount is
     * non-empty.
     */
    public void showHasLetter(boolean hasShowPrice, TextView hasLetterView, String showVoucherAmount) {
        if (hasShowPrice && !TextUtils.isEmpty(showVoucherAmount)) {
            hasLetterView.setVisibility(View.VISIBLE);
            hasLetterView.setText(context.getString(R.string.lsy_search_goods_list_has_letter, showVoucherAmount));
        } else {
            hasLetterView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every row view once when the row is inflated, so binds reuse the references.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView nameView;
        TextView salePriceView;
        TextView hasLetterView;
        TextView saleOutView;
        TextView cannotSaleView;
        TextView supplierView;
        /**
         * Hides ViewHolder.itemView. It holds the item_list_view child, which
         * GoodsDividerDecoration also checks for.
         */
        View itemView;
        ImageView standardView;

        TextView profitView;
        TextView partNumberView;
        TextView estimateView;
        TextView sellingPointsView;
        ViewGroup tagsContainer;
        RelativeLayout explosiveContainer;
        TextView priceBackView;
        TextView reverseView;
        TextView gotoMallView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.goods_pic);
            nameView = (TextView) itemView.findViewById(R.id.goods_name);
            priceBackView = (TextView) itemView.findViewById(R.id.price_activity_back);
            reverseView = (TextView) itemView.findViewById(R.id.tv_reverse);
            salePriceView = (TextView) itemView.findViewById(R.id.tv_sale_price);
            hasLetterView = (TextView) itemView.findViewById(R.id.tv_has_letter);
            saleOutView = (TextView) itemView.findViewById(R.id.tv_sale_out);
            cannotSaleView = (TextView) itemView.findViewById(R.id.goods_des_cannot_sale);
            supplierView = (TextView) itemView.findViewById(R.id.tv_supplier);
            this.itemView = itemView.findViewById(R.id.item_list_view);
            standardView = (ImageView) itemView.findViewById(R.id.iv_goods_standard);

            profitView = (TextView) itemView.findViewById(R.id.tv_profit);
            partNumberView = (TextView) itemView.findViewById(R.id.tv_partnumber);
            estimateView = (TextView) itemView.findViewById(R.id.tv_estimate);
            sellingPointsView = (TextView) itemView.findViewById(R.id.tv_selling_points);
            tagsContainer = (ViewGroup) itemView.findViewById(R.id.tags);
            explosiveContainer = (RelativeLayout) itemView.findViewById(R.id.good_exolosive_rl);
            gotoMallView = (TextView) itemView.findViewById(R.id.tv_goto_mall);

        }
    }


    /**
     * 爆炸标签位置
     */
    private void addExplosiveView(RelativeLayout explosiveContainer, View view, String displayStyle) {
        // An empty style adds nothing.
        if (CommonUtils.isEmpty(displayStyle)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A rule with subject 0 removes that alignment if the inflated layout set one, so only the
        // corner chosen below applies.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        SuningLog.i("displayStyle:" + displayStyle);
        // Maps "1" to "4" onto corners 0 to 3. Any other value stays -1, and the view is then
        // added with no alignment rule.
        int style = -1;
        switch (displayStyle) {
            case "1"://左上
                style = 0;
                break;
            case "2"://右上
                style = 1;
                break;
            case "3"://左下
                style = 2;
                break;
            case "4"://右下
                style = 3;
                break;
        }


        switch (style) {
            case 0:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 2:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 3:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        view.setLayoutParams(layoutParams);
        // Added after the rules are set so the chosen corner takes effect at the first layout.
        explosiveContainer.addView(view);
    }

    /**
     * onItemClick fires from the item_list_view child and onStandardClick from standardView. Both
     * receive the position captured at bind time.
     */
    public interface OnGoodsClickListener {
        public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position);

        public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position);
    }
}
