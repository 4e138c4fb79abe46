/*
 * Binds the rows of the goods detail page in a RecyclerView. Each CmmdtyDetailChildModule in the
 * list picks a view type from its type and id, and onBindViewHolder fills that row from the shared
 * CommodityInfoSet. setModules replaces the module list and the info set together, while
 * insertModules and updateModules swap only the info set and ask for a refresh. The promotion row
 * runs a countdown on a main-thread Handler that re-posts itself every 100 ms, and release must be
 * called when the page goes away so no tick keeps running. Row actions are passed to the host
 * activity.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ProductInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CountdownView;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CYDLProxyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the detail page, one per module. The module's type says how a row looks and, with its
 * id, which data of the CommodityInfoSet it shows (types and ids as ModuleBuilder makes them).
 */
public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: spacer rows with nothing to bind, text rows shared by most modules, the
     * parameter grid, and the promotion list with its countdown.
     */
    private static final int VIEW_SPACE = 0;
    private static final int VIEW_TEXT = 1;
    private static final int VIEW_PARAMS = 2;
    private static final int VIEW_PROMOTION = 3;

    /**
     * The host is both the Context used to inflate views and the receiver of row actions such as
     * showVideo, openStandard and parameter clicks.
     */
    private final CYDLProxyActivity host;
    /**
     * One loader, shared with the child adapters of the package row and the parameter row.
     */
    private final ImageLoader imageLoader;
    /**
     * Bound to the main looper, so countdown ticks run on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<CmmdtyDetailChildModule> modules = new ArrayList<>();
    private CommodityInfoSet infoSet = new CommodityInfoSet();
    /**
     * The single live tick chain. bindPromotion removes the previous chain before starting a new
     * one, so rebinding the row does not add a second chain that would double the updates.
     */
    private Runnable countdownTick;

    public ModuleAdapter(CYDLProxyActivity host) {
        this.host = host;
        imageLoader = new ImageLoader(host);
    }

    /**
     * The list the rows are shown from, not a copy.
     */
    public List<CmmdtyDetailChildModule> getModules() {
        return modules;
    }

    public void setModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        // The caller's list is stored as it is, so later changes to it show after the next notify.
        this.modules = modules;
        infoSet = commodityInfoSet;
        notifyDataSetChanged();
    }

    /**
     * The new rows are already in the list; as their count is not given, every row is refreshed.
     */
    public void insertModules(int position, CommodityInfoSet commodityInfoSet) {
        infoSet = commodityInfoSet;
        notifyDataSetChanged();
    }

    public void updateModules(int position, CommodityInfoSet commodityInfoSet) {
        infoSet = commodityInfoSet;
        // Only the row at this position rebinds. Other rows read the new info set only on their
        // next bind.
        notifyItemChanged(position);
    }

    /**
     * Stops the countdown.
     */
    public void release() {
        // A null token removes every pending countdown tick, so none runs after the page closes.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        CmmdtyDetailChildModule module = modules.get(position);
        // Examples: type 6 with id 2 is a promotion row, type 6 with id 4 is a text row, and type
        // 101 is a spacer. Any type not listed falls back to text.
        switch (module.getType()) {
            case 2:
            case 101:
            case 102:
            case 103:
                return VIEW_SPACE;
            case 5:
                return VIEW_PARAMS;
            case 6:
                return module.getId() == 2 ? VIEW_PROMOTION : VIEW_TEXT;
            default:
                return VIEW_TEXT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.cydl_module_text;
        if (viewType == VIEW_SPACE) {
            layout = R.layout.cydl_module_space;
        } else if (viewType == VIEW_PARAMS) {
            layout = R.layout.cydl_module_params;
        } else if (viewType == VIEW_PROMOTION) {
            layout = R.layout.cydl_module_promotion;
        }
        // ViewHolder is abstract, so an empty anonymous subclass is made. The bind methods look up
        // the row's views again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(host).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacer rows match no branch and stay as inflated.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_PARAMS) {
            bindParams(holder.itemView);
        } else if (viewType == VIEW_PROMOTION) {
            bindPromotion(holder.itemView);
        } else if (viewType == VIEW_TEXT) {
            bindText(holder.itemView, modules.get(position));
        }
    }

    private void bindText(View row, CmmdtyDetailChildModule module) {
        final ProductInfo product = infoSet.mProductInfo;
        TextView title = row.findViewById(R.id.tv_module_title);
        TextView text = row.findViewById(R.id.tv_module_text);
        TextView action = row.findViewById(R.id.tv_module_action);
        LinearLayout list = row.findViewById(R.id.ll_module_list);
        // Text rows are recycled between modules, so the list items, action, text and click
        // listener are reset before the switch sets only what this module needs.
        list.removeAllViews();
        action.setVisibility(View.GONE);
        text.setText("");
        row.setOnClickListener(null);
        // The key puts the type in the hundreds and the id below it: type 1 with id 7 gives 107,
        // and type 10 with id 8 gives 1008. The key stays unique only while ids are below 100.
        switch (module.getType() * 100 + module.getId()) {
            case 107:
                title.setText(product.getCmmdtyName());
                text.setText(product.getPrice());
                // The play action shows only when there is a video URL and the host is not already
                // showing the video.
                if (!TextUtils.isEmpty(product.getVideoUrl()) && !host.isVideoShowing()) {
                    action.setVisibility(View.VISIBLE);
                    action.setOnClickListener(v -> host.showVideo());
                }
                break;
            case 301:
                title.setText("规则");
                fill(list, new MSTRulesAdapter(host, product.getRuleList()));
                break;
            case 303:
                title.setText("已选");
                text.setText(standardText());
                row.setOnClickListener(v -> host.openStandard());
                break;
            case 305:
                title.setText("优惠");
                text.setText(join(product.getCouponList(), "\n"));
                break;
            case 400:
                title.setText("套餐");
                fill(list, new BundleListAdapter(host, product.getSubCmmdtyList(), imageLoader));
                break;
            case 604:
                title.setText("推荐");
                text.setText(join(product.getRecommendList(), "、"));
                break;
            case 700:
                title.setText("服务");
                text.setText(join(infoSet.mServerTags, " · "));
                break;
            case 800:
                title.setText("店铺");
                text.setText(product.getDistributorName());
                break;
            case 909:
                title.setText("图文详情");
                // The click opens the detail URL of the product this row was bound with.
                row.setOnClickListener(v -> new SuningIntent(host).toWebview(product.getDetailUrl()));
                break;
            case 1008:
                title.setText("评价");
                bindEvaluate(row, text, product.getEvaluateProduct(), product.getEvaluateInfo());
                break;
            default:
                title.setText("");
        }
    }

    private void bindEvaluate(View row, TextView text, final EvaluateProduct evaluate, final EveluateGeneralInfo info) {
        // Both parts are needed. If either is missing, the text stays empty from the reset in
        // bindText and the row has no click action.
        if (evaluate != null && info != null) {
            text.setText(info.getTotalCount() + "条 好评率" + info.getGoodRate() + "\n" + evaluate.getUserName()
                    + "：" + evaluate.getContent());
            row.setOnClickListener(v -> new SuningIntent(host).toEvaDetail(evaluate, info));
        }
    }

    private String standardText() {
        List<String> parts = new ArrayList<>();
        // getClusters never returns null, so the loop runs zero times before the specs arrive.
        // Example: clusters A with num 2 and B with num 1 give "A x2；B x1".
        for (ItemClusterDisplayBean cluster : infoSet.getClusters()) {
            parts.add(cluster.getCharacterValueDisplayName() + " x" + cluster.getNum());
        }
        String text = join(parts, "；");
        // With an address, a second line of "送至：" and the address follows the spec text.
        return TextUtils.isEmpty(infoSet.mAddress) ? text : text + "\n送至：" + infoSet.mAddress;
    }

    private void bindParams(View row) {
        RecyclerView paramsView = row.findViewById(R.id.rv_params);
        List<VisibleParamBean> visible = infoSet.mWebInfo.getVisibleParamList();
        // The layout manager stays with the recycled row, so the three-column grid is set only on
        // the first bind. The adapter is rebuilt on every bind.
        if (paramsView.getLayoutManager() == null) {
            paramsView.setLayoutManager(new GridLayoutManager(host, 3));
        }
        // A null visible list becomes an empty one, so the grid shows no cells.
        paramsView.setAdapter(new VisibleParamAdapter(visible == null ? new ArrayList<VisibleParamBean>() : visible,
                imageLoader).setOnItemClickListener(host));
        List<String> core = new ArrayList<>();
        // Core parameters become lines of "name：value"; a null list leaves the text empty.
        if (infoSet.mWebInfo.getCoreParamList() != null) {
            for (VisibleParamBean param : infoSet.mWebInfo.getCoreParamList()) {
                core.add(param.getParamName() + "：" + param.getParamValue());
            }
        }
        ((TextView) row.findViewById(R.id.tv_module_text)).setText(join(core, "\n"));
    }

    private void bindPromotion(View row) {
        LinearLayout list = row.findViewById(R.id.ll_module_list);
        list.removeAllViews();
        for (ActivityVO activity : infoSet.mProductInfo.getPromotionList()) {
            TextView line = new TextView(host);
            line.setText(activity.getActivityTag() + "：" + activity.getActivityMsg());
            list.addView(line);
        }
        final View tail = row.findViewById(R.id.tv_countdown_tail);
        final LinearLayout container = row.findViewById(R.id.ll_countdown);
        // A new CountdownView wraps this row's text views on each bind.
        final CountdownView countdown = new CountdownView(host);
        countdown.setViews((TextView) row.findViewById(R.id.tv_countdown_title),
                (TextView) row.findViewById(R.id.tv_countdown_day), (TextView) row.findViewById(R.id.tv_countdown_hour),
                (TextView) row.findViewById(R.id.tv_countdown_minute), (TextView) row.findViewById(R.id.tv_countdown_second),
                (TextView) row.findViewById(R.id.tv_countdown_tenth), (TextView) tail, container);
        // Cancels the tick of an earlier bind before this one starts.
        handler.removeCallbacks(countdownTick);
        countdownTick = new Runnable() {
            @Override
            public void run() {
                // Uses elapsedRealtime, as mCountdownEnd does, so changes to the wall clock do not
                // shift it. Example: with the end 250 ms ahead, the row shows about 250, 150 and
                // 50 ms left, then ends.
                long left = infoSet.mCountdownEnd - SystemClock.elapsedRealtime();
                if (left > 0) {
                    countdown.update(host.getString(R.string.cydl_countdown), left);
                    // Re-posts itself every 100 ms while time is left, matching the
                    // tenth-of-second view.
                    handler.postDelayed(this, 100);
                } else {
                    // At zero or below, the countdown views hide and the tail shows. A
                    // mCountdownEnd of 0 reaches this on the first run.
                    tail.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                }
            }
        };
        // The first tick runs at once, so the row shows the current time left without waiting 100
        // ms.
        countdownTick.run();
    }

    /**
     * Builds every item view with no convertView and adds it to the layout, so all items exist at
     * once.
     */
    private static void fill(LinearLayout list, BaseAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            list.addView(adapter.getView(i, null, list));
        }
    }

    private static String join(List<String> parts, String separator) {
        // A null list gives an empty text instead of failing.
        return parts == null ? "" : TextUtils.join(separator, parts);
    }
}
