package com.mivaro.mobile.lsy.cmmdty.detail.contract;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;

/**
 * Groups the cart view and the booking requester contracts of the commodity detail MVP screens.
 */
public interface CmmdtyContract {

    /**
     * The view that receives cart count changes, messages and refresh requests.
     */
    interface CartView extends BaseView {

        /**
         * 加入购物车成功 更新购物车数量
         *
         * @param data 添加到购物车实体类
         */
        void addGoodsNum(PSCGoodsNum data);

        /**
         * 减少购物车数量
         *
         * @param data
         */
        void removeGoodsNum(PSCGoodsNum data);

        /**
         * 显示弹窗消息
         *
         * @param msg
         */
        void showMessage(String msg);

        /**
         * 刷新页面
         */
        void refreshView();
    }

    /**
     * Submits bookings either as a params bean or as the goods code, shop code and quantity.
     */
    interface BookRequester {

        void submitBookRequest(BookRequestParams params);

        void submitBookCodes(String goodsSupplierCode, String shopCode, String addToCartNum);
    }
}
