/*
 * Keeps the ordered rows of the account home screen and pushes changes to a MyInfoView. buildItems
 * fills the list with title, grid, linear and spacer entries and hands it to the view. The update
 * methods then find a row by its numeric id, change its badge count or info lines, persist the new
 * value in SuningSP preferences, and ask the view to redraw just that position. Incoming values
 * are first compared with the persisted ones, so an unchanged value causes no write and no redraw.
 * buildItems has to run before the updates, because they only touch rows already in the list.
 */
package com.mivaro.mobile.hnbc.myinfo.homepage;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.hnbc.R;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.AccountHeaderBean;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.GridSettingItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.LinearSettingItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.MyInfoItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.bean.TitleInfoItem;
import com.mivaro.mobile.hnbc.myinfo.homepage.view.MyInfoView;

import java.util.ArrayList;
import java.util.List;

public class MyInfoPresenter {
    private static final String TAG = MyInfoPresenter.class.getSimpleName();

    private MyInfoView view;

    /**
     * Used only to resolve string resources in buildItems.
     */
    private Context context;

    /**
     * The positions in this list are the positions passed to notifyItemChanged, so rows must stay
     * in the order that buildItems creates.
     */
    private ArrayList<MyInfoItem> items;

    public MyInfoPresenter(MyInfoView view, Context context) {
        // The field is still null at this point, so the list is always created here. It stays
        // empty until buildItems runs.
        if (items == null)
            items = new ArrayList<>();

        this.view = view;
        this.context = context;
    }

    /**
     * @param toPayCount 更新待支付数量
     */
    public void updateToPayCount(String toPayCount) {
        // Null or empty text is treated as zero. This also keeps the equals call in isCountChanged
        // from receiving null.
        if (TextUtils.isEmpty(toPayCount)) {
            toPayCount = "0";
        }
        // 1002 is the id of the waiting-for-payment grid row, and saveCount stores it under
        // toPayNumber.
        updateCornerCount(toPayCount, 1002);
    }

    /**
     * @param forReceiveCount 更新待收货货数量
     */
    public void updateForReceiveCount(String forReceiveCount) {
        if (TextUtils.isEmpty(forReceiveCount)) {
            forReceiveCount = "0";
        }
        // 1003 matches the waiting-for-receipt grid row and the forReceiveNumber preference.
        updateCornerCount(forReceiveCount, 1003);
    }

    public void updateToPayParagraph(String toPayParagraph) {
        if (TextUtils.isEmpty(toPayParagraph)) {
            toPayParagraph = "0";
        }
        // This value targets a linear row rather than a grid row, and it is persisted under
        // toPayParagraph.
        updateLinearCount(toPayParagraph, 1013);
    }


    /**
     * @param forReturnCount 更新待退货数量
     */
    public void updateForReturnCount(String forReturnCount) {
        if (TextUtils.isEmpty(forReturnCount)) {
            forReturnCount = "0";
        }
        // 1027 is persisted under forReturnNumber. The change only appears on screen if a grid row
        // with that id is in the list.
        updateCornerCount(forReturnCount, 1027);
    }

    /**
     * 更新宫格项的角标数量
     */
    private void updateCornerCount(String count, int id) {
        // Example: the stored toPayNumber is 0 and count is 3. The grid row 1002 (position 4 after
        // buildItems) gets 3, 3 is saved, and position 4 is redrawn. A second call with 3 stops at
        // this check.
        if (isCountChanged(count, id)) {
            SuningLog.i(TAG, "updateCornerCount");
            int index = -1;
            // Only the first row matching both the id and the GridSettingItem type is changed. If
            // no row matches, the count is not saved either, so a later call still sees the value
            // as changed.
            for (int i = 0, j = items.size(); i < j; i++) {
                MyInfoItem item = items.get(i);
                if (item.getId() == id) {
                    if (item instanceof GridSettingItem) {
                        ((GridSettingItem) item).setCount(count);
                        saveCount(id, count);
                        index = i;
                        break;
                    }
                }
            }

            if (index > -1) {
                view.notifyItemChanged(index);
            }
        }
    }

    /**
     * 更新列表项的付款数量
     */
    private void updateLinearCount(String count, int id) {
        // Same flow as updateCornerCount, except the row must be a LinearSettingItem and its pay
        // count is set instead of a badge.
        if (isCountChanged(count, id)) {
            SuningLog.i(TAG, "updateCornerCount");
            int index = -1;
            for (int i = 0, j = items.size(); i < j; i++) {
                MyInfoItem item = items.get(i);
                if (item.getId() == id) {
                    if (item instanceof LinearSettingItem) {
                        ((LinearSettingItem) item).setPayCount(count);
                        saveCount(id, count);
                        index = i;
                        break;
                    }
                }
            }

            if (index > -1) {
                view.notifyItemChanged(index);
            }
        }
    }


    /**
     * 返回true表示数量有变化
     */
    private boolean isCountChanged(String count, int id) {
        boolean ret = true;

        // The baseline is the persisted value, not the row's current text, with 0 when nothing was
        // saved. Ids that loadCount does not map always compare against 0.
        String oldCount = loadCount(id, "0");
        if (count.equals(oldCount)) {
            ret = false;
        }
        return ret;
    }

    /**
     * 返回true表示列表有变化
     */
    private boolean isPaymentListChanged(List<String> paymentDatas) {
        boolean ret = false;

        List<String> datas = loadPaymentList();
        // The same reference, including both sides being null, means no change. This covers
        // passing null when nothing has been stored.
        if (datas == paymentDatas) {
            return ret;
        } else if (paymentDatas == null || datas == null || datas.size() != paymentDatas.size()) {
            ret = true;
        } else {
            for (int i = 0; i < datas.size(); i++) {
                String oldData = datas.get(i);
                String newData = paymentDatas.get(i);
                if (!(oldData == null ? newData == null : oldData.equals(newData))) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * 返回true表示列表有变化
     */
    private boolean isStoreListChanged(List<String> storeDatas) {
        boolean ret = false;

        List<String> datas = loadStoreList();
        // Same rules as isPaymentListChanged, applied to the list stored under storeList.
        if (datas == storeDatas) {
            return ret;
        } else if (storeDatas == null || datas == null || datas.size() != storeDatas.size()) {
            ret = true;
        } else {
            for (int i = 0; i < datas.size(); i++) {
                String oldData = datas.get(i);
                String newData = storeDatas.get(i);
                if (!(oldData == null ? newData == null : oldData.equals(newData))) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * 更新用户信息
     */
    public void updateAccountHeader(AccountHeaderBean accountHeader) {
        if (items != null) {
            int index = 0;
            // index lives outside the loop so that afterwards it holds the title row's position,
            // or items.size() when there is no title row.
            for (int j = items.size(); index < j; index++) {
                MyInfoItem item = items.get(index);
                if (item instanceof TitleInfoItem) {
                    ((TitleInfoItem) item).setAccountHeaderBean(accountHeader);
                    break;
                }
            }
            // 未找到标题项时刷新第一项
            if (index >= items.size()) {
                index = 0;
            }

            // index cannot be negative here, so a position is always passed to the view. Position
            // 0 is passed even when the list is empty.
            if (index > -1) {
                view.notifyItemChanged(index);
            }
        }
    }


    public void updatePaymentList(List<String> paymentList) {
        // The list is saved only after the linear row 1006 takes it. If that row is missing, the
        // stored list stays as it was, and the next call compares against the old one.
        if (isPaymentListChanged(paymentList)) {
            SuningLog.i(TAG, "payment data changed");

            int index = -1;
            for (int i = 0, j = items.size(); i < j; i++) {
                MyInfoItem item = items.get(i);
                if (item.getId() == 1006) {
                    if (item instanceof LinearSettingItem) {
                        ((LinearSettingItem) item).setSupplyInfos(paymentList);
                        savePaymentList(paymentList);
                        index = i;
                        break;
                    }
                }
            }

            if (index > -1) {
                view.notifyItemChanged(index);
            }
        }
    }

    public void updateStoreList(List<String> storeList) {
        // Mirrors updatePaymentList, but for the linear row 1017 and the storeList preference.
        if (isStoreListChanged(storeList)) {
            SuningLog.i(TAG, "StoreList data changed");

            int index = -1;
            for (int i = 0, j = items.size(); i < j; i++) {
                MyInfoItem item = items.get(i);
                if (item.getId() == 1017) {
                    if (item instanceof LinearSettingItem) {
                        ((LinearSettingItem) item).setSupplyInfos(storeList);
                        saveStoreList(storeList);
                        index = i;
                        break;
                    }
                }
            }

            if (index > -1) {
                view.notifyItemChanged(index);
            }
        }
    }

    /**
     * @param: key, value
     * @description:保存value
     */
    private void saveValue(String key, String value) {
        SuningSP.getInstance().putPreferencesVal(key, value);
    }

    private String loadValue(String key, String defaultValue) {

        return SuningSP.getInstance().getPreferencesVal(key, defaultValue);
    }

    /**
     * @param: key, value
     * @description:用于保存数量
     */
    private void saveCount(int key, String count) {
        // Only these four ids have a preference key, and they match the keys that loadCount reads.
        // Any other id is silently not stored.
        if (key == 1002) {
            saveValue("toPayNumber", count);
        } else if (key == 1003) {
            saveValue("forReceiveNumber", count);
        } else if (key == 1027) {
            saveValue("forReturnNumber", count);
        } else if (key == 1013) {
            saveValue("toPayParagraph", count);
        }

    }

    /**
     * 保存付款信息列表
     */
    private void savePaymentList(List<String> paymentDatas) {
        // Stored as an object through SuningSP, and read back by loadPaymentList under the same
        // key.
        SuningSP.getInstance().putPreferencesObj("paymentList", paymentDatas);
    }

    /**
     * 保存店铺列表
     */
    private void saveStoreList(List<String> storeDatas) {
        SuningSP.getInstance().putPreferencesObj("storeList", storeDatas);
    }

    /**
     * 加载付款信息列表
     *
     * @return 列表数据
     */
    private List<String> loadPaymentList() {
        List<String> list = null;
        Object object = SuningSP.getInstance().getPreferencesObj("paymentList");
        // Nothing stored, or anything that is not a List, yields null. The cast does not check the
        // element type.
        if (object instanceof List) {
            list = (List<String>) object;
        }
        return list;
    }

    /**
     * 加载店铺列表
     *
     * @return 列表数据
     */
    private List<String> loadStoreList() {
        List<String> list = null;
        Object object = SuningSP.getInstance().getPreferencesObj("storeList");
        if (object instanceof List) {
            list = (List<String>) object;
        }
        return list;
    }

    /**
     * @param: key, value
     * @description:用于获取保存的数量值
     */
    private String loadCount(int key, String defaultCount) {
        // Ids without a key, such as 1038 from buildItems, return the default unchanged.
        String value = defaultCount;
        if (key == 1002) {

            value = loadValue("toPayNumber", defaultCount);

        } else if (key == 1003) {
            value = loadValue("forReceiveNumber", defaultCount);

        } else if (key == 1027) {
            value = loadValue("forReturnNumber", defaultCount);


        } else if (key == 1013) {

            value = loadValue("toPayParagraph", defaultCount);


        }
        return value;
    }

    public void buildItems() {
        // Clearing first lets buildItems be called again to rebuild the rows without duplicating
        // them.
        items.clear();

        // Final order: title (0), orders row 1001 (1), type-8 spacer (2), grid rows 1038, 1002,
        // 1003 and 1004 (3 to 6), gap (7). Then come linear rows 1034, 1035, 1036 and 1037 at
        // positions 8, 10, 12 and 14, with type-6 entries between them.
        MyInfoItem item = new TitleInfoItem();
        items.add(item);

        item = new LinearSettingItem();
        List<String> strs = new ArrayList<>();
        // The orders row starts with a single info line taken from resources.
        strs.add(context.getString(R.string.myinfo_view_orders));
        ((LinearSettingItem) item)
                .setTitle(context.getString(R.string.myinfo_orders))
                .setSupplyInfos(strs)
                .setId(1001);
        items.add(item);

        item = new MyInfoItem();
        item.setType(8);
        items.add(item);

        item = new GridSettingItem(MyInfoItem.TYPE_GRID);
        ((GridSettingItem) item)
                .setTitle("申请中")
                .setIcon(R.mipmap.icon_apply_for)
                .setCount(loadCount(1038, "0"))
                .setId(1038);
        items.add(item);

        item = new GridSettingItem(MyInfoItem.TYPE_GRID);
        ((GridSettingItem) item)
                .setTitle(context.getString(R.string.myinfo_wait_for_pay))
                .setIcon(R.mipmap.myinfo_wait_for_pay)
                .setCount(loadCount(1002, "0"))
                .setId(1002);
        SuningLog.i(TAG, "updateEnteringInfo:waitForPay： " + ((GridSettingItem) item).getCount());
        items.add(item);

        item = new GridSettingItem(MyInfoItem.TYPE_GRID);
        ((GridSettingItem) item)
                .setTitle(context.getString(R.string.myinfo_wait_for_receive))
                .setIcon(R.mipmap.myinfo_wait_for_receive)
                .setCount(loadCount(1003, "0"))
                .setId(1003);
        SuningLog.i(TAG, "updateEnteringInfo:waitForGood: " + ((GridSettingItem) item).getCount());
        items.add(item);

        item = new GridSettingItem(MyInfoItem.TYPE_GRID);
        ((GridSettingItem) item)
                .setTitle(context.getString(R.string.myinfo_complete))
                .setIcon(R.mipmap.myinfo_complete)
                .setId(1004);
        items.add(item);

        item = new MyInfoItem();
        item.setType(MyInfoItem.TYPE_GAP);
        items.add(item);

        item = new LinearSettingItem();
        ((LinearSettingItem) item)
                .setTitle(context.getString(R.string.address_manage))
                .setIcon(R.drawable.icon_receiving_address)
                .setId(1034);
        items.add(item);

        item = new MyInfoItem();
        item.setType(6);
        items.add(item);

        item = new LinearSettingItem();
        ((LinearSettingItem) item)
                .setTitle(context.getString(R.string.base_info))
                .setIcon(R.drawable.icon_base_info)
                .setId(1035);
        items.add(item);

        item = new MyInfoItem();
        item.setType(6);
        items.add(item);

        item = new LinearSettingItem();
        ((LinearSettingItem) item)
                .setTitle(context.getString(R.string.manager_info))
                .setIcon(R.drawable.icon_company_info)
                .setId(1036);
        items.add(item);

        item = new MyInfoItem();
        item.setType(6);
        items.add(item);

        item = new LinearSettingItem();
        ((LinearSettingItem) item)
                .setTitle(context.getString(R.string.about))
                .setIcon(R.drawable.icon_about)
                .setId(1037);
        items.add(item);

        // The view receives the same list object that the update methods later change in place.
        view.updateItems(items);
    }

}
