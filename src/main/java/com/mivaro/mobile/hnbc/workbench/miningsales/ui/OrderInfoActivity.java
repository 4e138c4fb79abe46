/*
 * Shows and submits the order info for one cart type. On creation it asks OrderInfoPresenter for
 * the customer and products. The reply fills the editable customer fields and the product codes
 * list, and the submit button sends the fields as they then read together with those codes. A
 * successful submit closes the page; a failed one leaves it open for another try.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningActivity;
import com.mivaro.mobile.hnbc.common.base.mvp.BasePresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.hnbc.workbench.miningsales.presenter.OrderInfoPresenter;
import com.mivaro.mobile.hnbc.workbench.miningsales.view.OrderInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单信息
 * Loads the customer and products for the cart type of the extra "cartType", lets the customer be
 * changed, and submits the order.
 */
public class OrderInfoActivity extends SuningActivity implements OrderInfoView, View.OnClickListener {
    private EditText customerCodeView, customerNameView, contactInfoView;
    private TextView productsView;
    /**
     * Filled only by a successful query, and sent on every submit. If the query failed or returned
     * no products, the submit sends an empty list.
     */
    private final List<String> productCodes = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info, true);
        setHeaderTitle(R.string.order_info_title);
        customerCodeView = (EditText) findViewById(R.id.et_customer_code);
        customerNameView = (EditText) findViewById(R.id.et_customer_name);
        contactInfoView = (EditText) findViewById(R.id.et_contact_info);
        productsView = (TextView) findViewById(R.id.tv_order_products);
        findViewById(R.id.btn_submit_order).setOnClickListener(this);
        ((OrderInfoPresenter) presenter).queryOrderInfo(getIntent().getStringExtra("cartType"));
    }

    /**
     * Only the submit button registers this listener, so no view id is checked. The values sent
     * are the edited field texts, not the values that were loaded.
     */
    @Override
    public void onClick(View v) {
        ((OrderInfoPresenter) presenter).submitOrder(customerCodeView.getText().toString(),
                customerNameView.getText().toString(), contactInfoView.getText().toString(), productCodes);
    }

    @Override
    public void onQueryOrderInfoSuccess(QureyOrderInfoBean bean) {
        QureyOrderInfoBean.Data data = bean.getData();
        // Without data the fields keep whatever the user has typed.
        if (data == null) {
            return;
        }
        customerCodeView.setText(data.getCustomerCode());
        customerNameView.setText(data.getCustomerName());
        contactInfoView.setText(data.getContactInfo());
        // Cleared first so that a repeated query does not duplicate the codes.
        productCodes.clear();
        StringBuilder names = new StringBuilder();
        if (data.getProducts() != null) {
            for (QureyOrderInfoBean.Product product : data.getProducts()) {
                productCodes.add(product.getProductCode());
                // Each name is followed by a newline, including the last one.
                names.append(product.getProductName()).append('\n');
            }
        }
        productsView.setText(names);
    }

    @Override
    public void onLoadFail() {
        displayToast(R.string.order_info_load_fail);
    }

    /**
     * A submitted order closes the page.
     */
    @Override
    public void onSubmitResult(boolean success) {
        // A failure keeps the page and its fields, so the user can submit again.
        displayToast(success ? R.string.order_submit_success : R.string.order_submit_fail);
        if (success) {
            finish();
        }
    }
}
