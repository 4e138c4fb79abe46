// Stands in for the web container's picture source dialog: camera or storage, both sent to the caller's listener.
package com.mivaro.mobile.ucwv.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mivaro.mobile.hnbc.R;

public class SelectPictureDialog extends Dialog {
    public SelectPictureDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        setContentView(R.layout.dialog_select_picture);
        findViewById(R.id.btn_picture_selectfrom_camera).setOnClickListener(listener);
        findViewById(R.id.btn_picture_selectfrom_storage).setOnClickListener(listener);
    }
}
