/*
 * Shows the member's name, phone and portrait, lets the user edit the name or phone in other
 * screens, and replaces the portrait by taking or picking a picture, cropping it to 200x200 and
 * uploading it. Data goes through the presenter: loadData asks it for member info, and
 * showMemberInfo and onModifyResult are its callbacks, which fill the views or query again. The
 * portrait flow is a chain of activity results keyed by request code. The camera (242) or the
 * gallery (243) leads to startCrop, and the crop result (241) uploads headpic200.jpg from the
 * cache folder that getHeadPicDir returns. shouldDealKitkat is set once in loadData and decides
 * throughout whether FileProvider content Uris or plain file Uris are handed to other apps.
 */
package com.mivaro.mobile.hnbc.myinfo.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.SuningApplication;
import com.mivaro.mobile.hnbc.common.custom.view.HeaderImageView;
import com.mivaro.mobile.hnbc.common.custom.view.camera.CropImageActivity;
import com.mivaro.mobile.hnbc.common.statistics.StatisticsIds;
import com.mivaro.mobile.hnbc.common.utils.ExternalOverFroyoUtils;
import com.mivaro.mobile.hnbc.common.utils.ExternalUnderFroyoUtils;
import com.mivaro.mobile.hnbc.myinfo.base.BaseActivity;
import com.mivaro.mobile.hnbc.myinfo.personcenter.util.ModelChecker;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.hnbc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.hnbc.myinfo.personcenter.ui.ModifyNameActivity;
import com.mivaro.mobile.hnbc.myinfo.setting.presenter.PersonalInfoPresenter;
import com.mivaro.mobile.hnbc.myinfo.setting.view.PersonalInfoView;
import com.mivaro.mobile.lsy.base.statistics.Analytics;
import com.mivaro.mobile.ucwv.view.SelectPictureDialog;

import java.io.File;
import java.util.Locale;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoView, PersonalInfoPresenter> implements PersonalInfoView {

    private RelativeLayout portraitLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout mobileLayout;
    private HeaderImageView portraitImage;
    private TextView nameText;
    private TextView mobileText;

    private ImageLoader imageLoader;
    /**
     * The cropped portrait sent with the latest upload; it is assigned only when a crop result
     * (241) arrives.
     */
    private File headPicFile;
    private SelectPictureDialog pictureDialog;
    /**
     * Source that started the current pick, 242 for the camera or 243 for the gallery, so that a
     * cancelled crop reopens the same source. It stays 0 until a source is first launched, and 0
     * leads to the gallery branch.
     */
    private int pendingRequestCode;
    /**
     * False until loadData fills it from isShouldDealKITKAT; the gallery launch, result handling
     * and cropping all read it.
     */
    private boolean shouldDealKitkat = false;

    /**
     * Both start empty and only ever take non-empty server values. Each is passed as the "value"
     * extra to its edit screen.
     */
    private String nameValue = "";
    private String mobileValue = "";

    /**
     * fileProvider authority/指定应用程序的对fileProvider的唯一标识
     */
    private String fileProviderAuthority;

    @Override
    public PersonalInfoPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected boolean usesDefaultHeader() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, boolean isRecreated) {
        setHeaderTitle(getResources().getString(R.string.person_center));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        portraitLayout = (RelativeLayout) findViewById(R.id.rl_portrait);
        nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
        mobileLayout = (RelativeLayout) findViewById(R.id.rl_mobile);
        portraitLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        portraitImage = (HeaderImageView) findViewById(R.id.iv_portrait);
        nameText = (TextView) findViewById(R.id.tv_name);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        // For example, package "com.example.app" gives "com.example.app.fileprovider".
        // FileProvider.getUriForFile throws when no provider is declared with this authority, and
        // every caller here catches that as a picture or camera error.
        fileProviderAuthority = getPackageName() + ".fileprovider";
    }

    @Override
    protected void loadData() {
        imageLoader = SuningApplication.getInstance().getImageLoader();
        SuningLog.e("个人资料----------------------" + Build.MODEL + " Build.device:" + Build.DEVICE);
        // Computed before the member query, so it is ready before the user can tap the portrait
        // row.
        shouldDealKitkat = isShouldDealKITKAT();
        if (isNetworkAvailable()) {
            // The answer comes back through showMemberInfo; without network the screen keeps its
            // empty texts.
            presenter.queryMemberInfo();
        } else {
            displayToast(R.string.network_withoutnet);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_portrait:
                showPictureDialog();
                break;
            case R.id.rl_name:
                Analytics.trackEvent(StatisticsIds.PERSONAL_INFO_NAME);
                Intent intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("value", nameValue);
                // Both edit screens share request code 244, so an OK result from either one just
                // queries the member info again. A result other than RESULT_OK leaves the views
                // unchanged.
                startActivityForResult(intent, 244);
                break;
            case R.id.rl_mobile:
                Analytics.trackEvent(StatisticsIds.PERSONAL_INFO_MOBILE);
                Intent mobileIntent = new Intent(this, ModifyMobileActivity.class);
                mobileIntent.putExtra("value", mobileValue);
                startActivityForResult(mobileIntent, 244);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Declared outside the switch so that the finally block of the gallery branch can close
        // whichever query opened it.
        Cursor cursor = null;
        String picPath = null;
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 244:
                    presenter.queryMemberInfo();
                    break;

                case 242:
                    try {
                        // The camera wrote to this same path through EXTRA_OUTPUT in launchCamera,
                        // so the path is rebuilt here and the result intent is not read.
                        File cameraFile = new File(getHeadPicDir(), "headpic.jpg");
                        if (shouldDealKitkat) {
                            startCrop(FileProvider.getUriForFile(this, fileProviderAuthority, cameraFile), 200, 200);
                        } else {
                            // A file Uri is only reached below SDK 24, because isShouldDealKITKAT
                            // returns true from that level on.
                            startCrop(Uri.fromFile(cameraFile), 200, 200);
                        }
                    } catch (Exception e) {
                        displayToast(getString(R.string.act_device_error_no_pic));
                        SuningLog.e(this, e);
                    }
                    break;
                case 243:
                    // With shouldDealKitkat the gallery was opened with ACTION_OPEN_DOCUMENT, so
                    // the returned Uri is resolved to a file path before cropping. A null intent
                    // does nothing.
                    if (shouldDealKitkat) {
                        if (data != null) {
                            Uri uri = data.getData();
                            SuningLog.e("个人资料----------------------" + uri.getPath());
                            try {
                                if (Build.VERSION.SDK_INT >= 19) {//大于4.4
                                    SuningLog.e("个人资料----------------------大于4.4版本");
                                    String wholeID = DocumentsContract.getDocumentId(uri);
                                    // For example, document id "image:42" gives "42", which is
                                    // looked up as the MediaStore _ID to read its DATA column. If
                                    // no row matches, picPath stays null.
                                    String id = wholeID.split(":")[1];
                                    String[] column = {MediaStore.Images.Media.DATA};
                                    String sel = MediaStore.Images.Media._ID + "=?";
                                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                                    if (cursor != null) {
                                        int columnIndex = cursor.getColumnIndex(column[0]);
                                        if (cursor.moveToFirst()) {
                                            picPath = cursor.getString(columnIndex);
                                        }
                                    }
                                } else {//小于4.4版本
                                    SuningLog.e("个人资料----------------------小于4.4版本");
                                    String[] proj = {MediaStore.Images.Media.DATA};
                                    // Below 4.4 the returned Uri is queried directly for its DATA
                                    // column.
                                    cursor = getContentResolver().query(uri, proj, null, null, null);
                                    if (cursor != null) {
                                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        cursor.moveToFirst();
                                        picPath = cursor.getString(columnIndex);
                                    }
                                }
                                if (picPath != null) {
                                    SuningLog.e("个人资料----------------------拿到图片");
                                    File picFile = new File(picPath);
                                    SuningLog.e("个人资料----------------------路径图片:" + picPath);
                                    Uri aboutSystemUri;
                                    // Paths under this secondary-storage prefix go out as file
                                    // Uris, and all others through the FileProvider. Its
                                    // getUriForFile throws for a file outside its configured
                                    // roots, and the catch below turns that into the no-picture
                                    // toast.
                                    if (picPath.contains("/storage/sdcard1/")) {
                                        aboutSystemUri = Uri.fromFile(picFile);
                                    } else {
                                        aboutSystemUri = FileProvider.getUriForFile(this, fileProviderAuthority, picFile);
                                    }
                                    startCrop(aboutSystemUri, 200, 200);
                                } else {
                                    // A document outside MediaStore (Downloads, for one) has no
                                    // path there, so it is cropped from its own Uri.
                                    startCrop(uri, 200, 200);
                                }
                            } catch (Exception e) {
                                displayToast(getString(R.string.act_device_error_no_pic));
                                SuningLog.e(this, e);
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    } else {
                        try {
                            // The ACTION_GET_CONTENT Uri is passed straight to the cropper without
                            // resolving a path.
                            startCrop(data.getData(), 200, 200);
                        } catch (Exception e) {
                            displayToast(getString(R.string.act_device_error_no_pic));
                            SuningLog.e(this, e);
                        }
                    }
                    break;
                case 241:
                    // Both startCrop branches write their output to this file.
                    headPicFile = new File(getHeadPicDir(), "headpic200.jpg");
                    MemberInfoRequest request = new MemberInfoRequest();
                    request.setType("headImg");
                    request.setHeadFile(headPicFile);
                    // Success or failure of the upload comes back in onModifyResult.
                    presenter.modifyMemberInfo(request);
                    break;
            }
        } else if (Activity.RESULT_CANCELED == resultCode && requestCode == 241) {
            if (pendingRequestCode == 242) {
                launchCamera();
            } else {
                launchGallery();
            }
        }
    }

    public PersonalInfoPresenter newPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void showMemberInfo(MemberInfoModel.DataBean data) {
        // A missing payload or missing user info leaves the screen as it is.
        if (data == null || data.getUserInfoVO() == null) {
            return;
        }
        // Empty fields keep the previous value and text rather than clearing them.
        if (!TextUtils.isEmpty(data.getUserInfoVO().getName())) {
            nameValue = data.getUserInfoVO().getName();
            nameText.setText(nameValue);
        }
        if (!TextUtils.isEmpty(data.getUserInfoVO().getPhone())) {
            mobileValue = data.getUserInfoVO().getPhone();
            mobileText.setText(mobileValue);
        }
        if (!TextUtils.isEmpty(data.getUserInfoVO().getHeadUrl())) {
            imageLoader.loadImage(data.getUserInfoVO().getHeadUrl(), portraitImage);
        }
    }

    @Override
    public void onModifyResult(boolean isSuccess) {
        if (isSuccess) {
            displayToast(R.string.modify_success);
            presenter.queryMemberInfo();
        } else {
            displayToast(R.string.modify_fail);
        }
    }

    @Override
    public boolean isShouldDealKITKAT() {
        SuningLog.i("Build.MODEL: " + Build.MODEL + " ;Build.device: " + Build.DEVICE + " ;BRAND= " + Build.BRAND);
        // The API-level check only gates the nexus, huawei and ModelChecker cases. The oppo r9,
        // oppo r11, meizu and 360 matches give true at any level.
        boolean shouldKitkat = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (Build.MODEL.toLowerCase(Locale.getDefault()).contains("nexus")
                        || Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei")
                        || ModelChecker.isSpecialModel()) ||
                Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r9") ||
                Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo r11") ||
                Build.BRAND.toLowerCase(Locale.getDefault()).contains("meizu") ||
                Build.BRAND.toLowerCase(Locale.getDefault()).contains("360"));
        // For example, an "OPPO R7" on SDK 22 becomes true here. An "OPPO A33" on SDK 22 stays
        // false unless a check above matched.
        if (Build.VERSION.SDK_INT >= 22 && Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo") && !Build.MODEL.toLowerCase(Locale.getDefault()).contains("oppo a33")) {
            shouldKitkat = true;
        }
        // From SDK 24, where a file Uri handed to another app throws, the result is always true,
        // whatever the model checks above decided.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return shouldKitkat;
    }

    private void showPictureDialog() {
        if (pictureDialog == null) {
            // Created on the first tap and reused for later taps.
            pictureDialog = new SelectPictureDialog(this, pictureDialogListener);
        }
        pictureDialog.show();
    }

    private void launchCamera() {
        try {
            File headPicDir = getHeadPicDir();
            // When the folder cannot be written, only the storage toast is shown and no camera is
            // started.
            if (headPicDir.canWrite()) {
                // Set before launching so that a later cancelled crop knows to return to the
                // camera.
                pendingRequestCode = 242;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A content Uri from the FileProvider: from Android 7.0 a file Uri handed to another
                // app throws.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, fileProviderAuthority, new File(headPicDir, "headpic.jpg")));
                startActivityForResult(intent, 242);
            } else {
                displayToast(getString(R.string.act_mystore_sdcard_unabled));
            }
        } catch (Exception e) {
            // Covers, for example, a device with no camera app (ActivityNotFoundException) or a
            // getUriForFile failure.
            displayToast(getString(R.string.act_myebuy_camera_unabled));
            SuningLog.e(this, e);
        }
    }

    private void launchGallery() {
        pendingRequestCode = 243;
        Intent intent = new Intent();
        // ACTION_OPEN_DOCUMENT returns document Uris, which the 243 branch resolves through
        // DocumentsContract. ACTION_GET_CONTENT returns a Uri that is cropped as is.
        if (shouldDealKitkat) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, 243);
    }

    private File getHeadPicDir() {
        File dir;
        // The cache-folder helper is chosen by API level. Both are asked for the same "bitmap"
        // subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            dir = ExternalOverFroyoUtils.getDiskCacheDir(this, "bitmap");
        } else {
            dir = ExternalUnderFroyoUtils.getDiskCacheDir(this, "bitmap");
        }
        // Created on demand, since both the camera and the crop write into this folder.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 裁剪图片，结果保存为 headpic200.jpg
     *
     * @param uri    待裁剪的图片
     * @param width  输出宽度
     * @param height 输出高度
     */
    public void startCrop(Uri uri, int width, int height) {
        // HUAWEI P models and the Nexus 4 crop in the in-app CropImageActivity, and all other
        // devices use the system crop action. Both branches ask for a 1:1 crop of width by height,
        // write headpic200.jpg and return with code 241.
        if ((Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp") || Build.MODEL.equals("Nexus 4") || Build.DEVICE.equals("mako"))) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 241);
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (shouldDealKitkat) {
                // The read grant lets the crop app open a content Uri from the FileProvider or the
                // document picker.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //授权
            }
            intent.setDataAndType(uri, "image/*");
            //下面这个crop=true是设置在开启的Intent中设置可裁剪的 十分重要。
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高.
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            // These extras let a picture smaller than the output size be enlarged to fill the
            // 200x200 result.
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getHeadPicDir(), "headpic200.jpg")));
            startActivityForResult(intent, 241);
        }
    }

    /**
     * 图片选择监听事件
     */
    private View.OnClickListener pictureDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_picture_selectfrom_camera) {
                launchCamera();
            } else if (v.getId() == R.id.btn_picture_selectfrom_storage) {
                launchGallery();
            }
            // The dialog is dismissed after any tap on it, whether or not a source was launched.
            if (pictureDialog.isShowing()) {
                pictureDialog.dismiss();
            }
        }
    };

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0044_pgcate:10009_pgtitle:个人中心-头像_lsyshopid_roleid";
    }


}
