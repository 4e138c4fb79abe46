/*
 * Drives a ViewPager with a fixed list of framework fragments. instantiateItem and destroyItem
 * queue add, attach and detach steps on one shared transaction, and finishUpdate commits them
 * together once the pager has finished a pass.
 */
package com.mivaro.mobile.hnbc.loginregister.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of framework fragments. Each page's fragment is added once under a tag made of the pager
 * id and its position, then detached and attached again as the pager moves.
 */
public class LoginPagerAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    /**
     * Open from the first item call of a pass until finishUpdate, and null otherwise.
     */
    private FragmentTransaction transaction;

    public LoginPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The tag ties a fragment to this container and position, so a fragment the manager
        // already holds is found again instead of being added twice.
        String tag = "login:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            // The list's fragment is added only when no fragment holds the tag yet.
            fragment = fragments.get(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager and drops only its view, so the tag lookup
        // finds it later.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Commits now so the views exist before isViewFromObject runs. State loss is allowed
            // so a pass after onSaveInstanceState does not throw.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches when the view is the fragment's root view, which exists only after the
        // commit.
        return ((Fragment) object).getView() == view;
    }
}
