/*
 * Supplies the tabs and the order list fragments for the tab pager, one per title, each built with
 * its position, the store code and the apply id. Adds and removes asked for during one pager
 * update are gathered into a single fragment transaction, which finishUpdate commits at once.
 * setPrimaryItem moves the user-visible hint so that only the current page has it.
 */
package com.mivaro.mobile.hnbc.workbench.miningsales.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.hnbc.workbench.miningsales.custom.viewpagerIndicator.IndicatorViewPagerHelper;
import com.mivaro.mobile.hnbc.workbench.miningsales.ui.OrderListFragment;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;

/**
 * One tab and one order list page per title. A page leaving the pager's range is removed and made
 * anew when it comes back; the current page is marked with the user-visible hint.
 */
public class OrderListPagerAdapter extends IndicatorViewPagerHelper.TabPagerAdapter {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final ArrayList<String> titles;
    private final String storeCode;
    private final String applyId;
    /**
     * Open transaction of the current pager update, or null between updates.
     */
    private FragmentTransaction transaction;
    /**
     * Page that last got the visible hint; compared by identity to skip repeated calls for the
     * same page.
     */
    private Fragment currentPage;

    public OrderListPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<String> titles,
                                 String storeCode, String applyId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.titles = titles;
        this.storeCode = storeCode;
        this.applyId = applyId;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public TextView getTabView(int position) {
        TextView tab = new TextView(context);
        // 12 dp of padding on every side, turned into pixels for the tab.
        int padding = DimenUtils.dip2px(context, 12);
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        tab.setText(titles.get(position));
        return tab;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = OrderListFragment.newInstance(position, storeCode, applyId);
        // Starts hidden; only setPrimaryItem gives a page the visible hint.
        page.setUserVisibleHint(false);
        getTransaction().add(container.getId(), page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        getTransaction().remove((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Example: swiping from page 0 to page 1 clears the hint on page 0 and sets it on page 1;
        // further calls for page 1 change nothing.
        if (object != currentPage) {
            if (currentPage != null) {
                currentPage.setUserVisibleHint(false);
            }
            currentPage = (Fragment) object;
            currentPage.setUserVisibleHint(true);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Running the transaction now attaches the new page views before the pager matches
            // views to pages with isViewFromObject. Clearing the field makes the next update open
            // a fresh transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction getTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
