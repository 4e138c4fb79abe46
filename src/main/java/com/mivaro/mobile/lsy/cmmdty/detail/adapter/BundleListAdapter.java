/*
 * Lists the sub-items of a bundled commodity, one row per SubCmmdtyInfoVO, showing the image, name
 * and quantity. Each row is rebuilt so that its first child holds those basics and any later
 * children are promotion blocks. addPromotionInfoView keeps only activity types listed in
 * SHOWN_PROMOTION_LIST. addPromotionChild inflates one rebate block per kept activity, and
 * addPromotionChildExtra inserts an extra-rebate row into that block for each append message.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants;

import java.util.List;

/**
 * 捆绑商品列表
 */
public class BundleListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The backing list is read on every call. getCount uses its size directly, while getItem and
     * getView first check that it is non-empty.
     */
    List<SubCmmdtyInfoVO> mSubCmmdtyInfoVOList;

    private ImageLoader mImageLoader;

    public BundleListAdapter(Context context, List<SubCmmdtyInfoVO> subCmmdtyInfoVOList, ImageLoader imageLoader) {
        this.mContext = context;
        this.mSubCmmdtyInfoVOList = subCmmdtyInfoVOList;
        this.mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return mSubCmmdtyInfoVOList.size();
    }

    @Override
    public Object getItem(int position) {
        if (CommonUtils.isNotEmpty(mSubCmmdtyInfoVOList)) {
            return mSubCmmdtyInfoVOList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BundleViewHolder bundleViewHolder = null;
        // A new row is inflated and its three views are cached in a holder stored as the tag. A
        // recycled row reuses that holder instead of searching its views again.
        if (convertView == null) {
            bundleViewHolder = new BundleViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cydl_item_bundle_list_layout, parent, false);
            bundleViewHolder.itemImage = convertView.findViewById(R.id.item_bundle_img);
            bundleViewHolder.itemName = convertView.findViewById(R.id.item_bundle_name);
            bundleViewHolder.itemNum = convertView.findViewById(R.id.item_bundle_num);

            convertView.setTag(bundleViewHolder);
        } else {
            bundleViewHolder = (BundleViewHolder) convertView.getTag();
        }

        if (CommonUtils.isNotEmpty(mSubCmmdtyInfoVOList) && mSubCmmdtyInfoVOList.get(position) != null) {
            SubCmmdtyInfoVO infoVO = mSubCmmdtyInfoVOList.get(position);

            // The image loads only when the item has a non-empty image address.
            if (CommonUtils.isNotEmpty(infoVO.getSubCmmdtyImg())) {
                mImageLoader.loadImage(infoVO.getSubCmmdtyImg(), bundleViewHolder.itemImage);
            }
            bundleViewHolder.itemName.setText(infoVO.getSubCmmdtyName());
            // The quantity gets an x prefix, so 3 shows as x3.
            bundleViewHolder.itemNum.setText("x" + infoVO.getSubCmmdtyNum());
            // A recycled row drops the promotion blocks of the item it showed before; the first
            // child (image, name, count) stays.
            ((ViewGroup) convertView).removeViews(1, ((ViewGroup) convertView).getChildCount() - 1);
            // The blocks are appended after the first child, in activity-list order.
            addPromotionInfoView(convertView, infoVO.getActivityList());
        }

        return convertView;
    }

    private class BundleViewHolder {
        ImageView itemImage;
        TextView itemName;
        TextView itemNum;
    }

    /**
     * 商品规则返利区域
     *
     * @param rootView
     * @param promotionList
     */
    private void addPromotionInfoView(View rootView, List<ActivityVO> promotionList) {
        // A null or empty list adds nothing. Otherwise each activity whose type is in
        // SHOWN_PROMOTION_LIST gets its own block, and the others are ignored.
        if (!CommonUtils.isEmpty(promotionList)) {
            for (int i = 0; i < promotionList.size(); i++) {
                ActivityVO promotionBean = promotionList.get(i);
                if (CommodityDetailConstants.SHOWN_PROMOTION_LIST.contains(promotionBean.getActivityType())) {
                    addPromotionChild(promotionBean, rootView);
                }
            }
        }
    }

    private void addPromotionChild(ActivityVO promotionBean, View rootView) {
        // Blocks are added only when the row view is a LinearLayout; any other view gets nothing.
        if (rootView instanceof LinearLayout) {
            View promotionView = LayoutInflater.from(mContext).inflate(R.layout.cydl_item_rebate_layout, null, false);
            TextView promotionTitle = promotionView.findViewById(R.id.tv_rebate_title);
            // The title joins the fixed rebate label and the activity tag with a middle dot.
            promotionTitle.setText("规则返利" + "·" + promotionBean.getActivityTag());
            TextView promotionDetail = promotionView.findViewById(R.id.tv_rebate_detail);
            promotionDetail.setText(promotionBean.getActivityMsg());
            // 底部分割线
            promotionView.findViewById(R.id.v_bottom_split_line);
            List<String> appendMsgList = promotionBean.getAppendMsg();
            if (CommonUtils.isNotEmpty(appendMsgList)) {
                for (int i = 0; i < appendMsgList.size(); i++) {
                    // Each non-empty append message becomes its own extra row labelled 追加返利 inside
                    // this block.
                    addPromotionChildExtra("追加返利", appendMsgList.get(i), promotionView);
                }
            }
            LinearLayout rootLayout = (LinearLayout) rootView;
            int paddingLR = (int) (rootView.getContext().getResources().getDimension(R.dimen.public_space_28px));
            int paddingTopBottom = (int) (rootView.getContext().getResources().getDimension(R.dimen.public_space_20px));
            // Left and right padding come from the 28px dimension and top padding from the 20px
            // one, while the bottom is left at 0.
            promotionView.setPadding(paddingLR, paddingTopBottom, paddingLR, 0);
            rootLayout.addView(promotionView);
        }
    }

    private void addPromotionChildExtra(String extraTitle, String extraDetail, View rootView) {
        // An empty title or detail, or a parent that is not a LinearLayout, adds no row.
        if (rootView instanceof LinearLayout && !TextUtils.isEmpty(extraTitle) && !TextUtils.isEmpty(extraDetail)) {
            LinearLayout rootLayout = (LinearLayout) rootView;
            // Rows go just before the current last child. With children A, B and C, the first
            // extra lands at index 2 and the next at index 3, so the extras keep their list order
            // and C stays last.
            int bottomChildIndex = rootLayout.getChildCount() - 1;
            View promotionExtraView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.cydl_item_rebate_extra_layout, null, false);
            TextView title = promotionExtraView.findViewById(R.id.tv_rebate_extra_title);
            title.setText(extraTitle);
            TextView detail = promotionExtraView.findViewById(R.id.tv_rebate_extra_detail);
            detail.setText(extraDetail);
            rootLayout.addView(promotionExtraView, bottomChildIndex);
        }
    }
}
