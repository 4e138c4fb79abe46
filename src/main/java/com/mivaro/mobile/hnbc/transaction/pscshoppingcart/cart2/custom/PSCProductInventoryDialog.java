/*
 * Dialog listing out-of-stock products, each as a 120-by-120 image above its name. It reads its
 * settings in onCreate, so setFailedProds and setType must be called before the dialog is first
 * shown; later changes are not redrawn. Taps go to InventoryDialogListener, or simply close the
 * dialog when there is no listener.
 */
package com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.List;

/**
 * Lists the products short of stock, with cancel and confirm.
 */
public class PSCProductInventoryDialog extends Dialog implements View.OnClickListener {
    private final ImageLoader imageLoader;
    /**
     * Null shows no products, only the message.
     */
    private List<PSCCart2FailedProds> failedProds;
    /**
     * Only 1 is told apart. Any other value, including the default 0, shows the plain
     * short-of-stock message.
     */
    private int type;
    private InventoryDialogListener listener;

    public PSCProductInventoryDialog(Context context, ImageLoader imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
    }

    /**
     * Read only in onCreate, so it has no effect once the dialog has been shown.
     */
    public void setFailedProds(List<PSCCart2FailedProds> failedProds) {
        this.failedProds = failedProds;
    }

    /**
     * @param type 1: the order can't be made, confirm leaves for the cart
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setInventoryDialogListener(InventoryDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_psc_product_inventory);
        ((TextView) findViewById(R.id.inventory_msg)).setText(type == 1
                ? R.string.inventory_short_back_cart : R.string.inventory_short);
        LinearLayout list = (LinearLayout) findViewById(R.id.inventory_list);
        // Rows are added to whatever the layout already holds. Each product adds an image, then
        // its name.
        if (failedProds != null) {
            for (PSCCart2FailedProds prod : failedProds) {
                ImageView image = new ImageView(getContext());
                imageLoader.loadImage(prod.getImgUrl(), image);
                TextView name = new TextView(getContext());
                name.setText(prod.getProductName());
                // Width and height of 120 are raw pixels, so the image's size on screen varies
                // with display density.
                list.addView(image, 120, 120);
                list.addView(name);
            }
        }
        findViewById(R.id.inventory_cancel).setOnClickListener(this);
        findViewById(R.id.inventory_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons just close the dialog.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.inventory_cancel) {
            listener.onCancel();
        } else {
            // Confirm closes the dialog before notifying, so the listener sees it already
            // dismissed.
            dismiss();
            listener.onConfirm();
        }
    }

    public interface InventoryDialogListener {
        void onCancel();

        void onConfirm();
    }
}
