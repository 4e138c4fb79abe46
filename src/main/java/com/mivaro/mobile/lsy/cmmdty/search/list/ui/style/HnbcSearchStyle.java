/*
 * Search style for the "hnbc" mode: no search bar, no sort bar, no filter entry, no category
 * entry, no top tabs, and a header that does not collapse. Instead of a search box,
 * findSearchLayout shows a name label and fills it from the cached account information. The header
 * placeholder is a white view of one fixed height.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.style;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.app.AppManager;
import com.mivaro.mobile.lsy.base.service.user.UserPrefs;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;

import java.util.List;

public class HnbcSearchStyle implements SearchStyle {
    @Override
    public View findSearchLayout(View rootView) {
        // The label is looked up by id and may be absent from the given root; in that case nothing
        // is shown and null is returned.
        TextView hnbcLayout = rootView.findViewById(R.id.hai_B_name);
        if (hnbcLayout != null) {
            hnbcLayout.setVisibility(View.VISIBLE);
            // The account prefs come from the app cache, and a cache miss leaves the label's
            // layout text in place.
            UserPrefs mUserPrefs = (UserPrefs) AppManager.getInstance().getCache().get("lsy_account_info");
            if (mUserPrefs != null) {
                List<String> hnbc = mUserPrefs.getHnbcNames();
                if (CommonUtils.isNotEmpty(hnbc)) {
                    // Only the first name is shown, and a null entry keeps the existing text.
                    String hnbcName = hnbc.get(0);
                    if (hnbcName != null) {
                        hnbcLayout.setText(hnbcName);
                    }
                }
            }
        }
        return hnbcLayout;
    }

    @Override
    public View createHeaderView(Context context, boolean hasHnbcBanner, boolean hasFirstPos) {
        // Both flags are ignored, so the header height never depends on a banner or on the first
        // position.
        TextView holder = new TextView(context);
        holder.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.setHeight(context.getResources().getDimensionPixelSize(R.dimen.public_space_287px));
        return holder;
    }

    @Override
    public boolean showsSearchBar() {
        return false;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public int getHintResId() {
        return R.string.lsy_search_hnbc_search_hint;
    }

    @Override
    public boolean hasTopTabs() {
        return false;
    }

    @Override
    public boolean showsSortBar() {
        return false;
    }

    @Override
    public boolean showsFilterEntry() {
        return false;
    }

    @Override
    public boolean showsCategoryEntry() {
        return false;
    }
}
