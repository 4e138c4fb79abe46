/*
 * Drives the module list of a commodity detail screen shown in a pull-to-refresh RecyclerView.
 * bindCommodityInfo builds a new module list from ModuleBuilder, keyed by EnvNames.mallKey, by
 * flattening its linked chain, and hands that list to the ModuleAdapter. The section methods then
 * find modules by id in the adapter's list. They either insert header, divider or placeholder
 * entries and call adapter.insertModules, or call updateModules at an index that already exists.
 * The presenter holds no module state of its own: it looks up the adapter through the recycler on
 * each call, so every operation does nothing until a ModuleAdapter is set.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.env.EnvNames;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ModuleAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.constant.ModuleGroup;
import com.mivaro.mobile.lsy.cmmdty.detail.module.ModuleBuilder;
import com.mivaro.mobile.lsy.cmmdty.detail.util.DebugLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情逻辑管理
 */
public class CommodityPresenter {

    private final static String TAG = CommodityPresenter.class.getSimpleName();
    private Context context;
    private PullToRefreshRecyclerView pullToRefreshView;

    public CommodityPresenter(Context context, PullToRefreshRecyclerView ptrRecyclerView){
        this.context = context;
        pullToRefreshView = ptrRecyclerView;
    }

    public void release(){

    }


    /**
     * 获取商品详情的module相关数据
     */
    private List<CmmdtyDetailChildModule> getModules(){
        // Returns null when no ModuleAdapter is attached, and callers check for that before using
        // the list.
        ModuleAdapter adapter = getAdapter();
        List<CmmdtyDetailChildModule> modules = null;
        if(adapter != null){
            modules = adapter.getModules();
        }
        return modules;
    }

    private ModuleAdapter getAdapter() {
        ModuleAdapter adapter = null;
        RecyclerView recyclerView = pullToRefreshView.getRefreshableView();
        // If the recycler holds an adapter of another type, the failed cast is logged and null is
        // returned, so callers treat it the same as having no adapter.
        try {
            adapter = (ModuleAdapter)recyclerView.getAdapter();
        }catch (Exception e){
            SuningLog.e(TAG, "showGoodsBasicInfo: " + e);
        }
        return adapter;
    }

    private void insertModules(int position, CommodityInfoSet commodityInfoSet){
        ModuleAdapter adapter = getAdapter();
        if(adapter != null){
            adapter.insertModules(position, commodityInfoSet);
        }
    }

    private void updateModules(int position, CommodityInfoSet commodityInfoSet){
        ModuleAdapter adapter = getAdapter();
        if(adapter != null){
            adapter.updateModules(position, commodityInfoSet);
        }
    }

    /**
     * 将获取到的数据转换成不同样式的商品详情数据绑定到列表上
     * @param commodityInfoSet 包含所有数据
     * @see CommodityInfoSet
     * */
    public void bindCommodityInfo(CommodityInfoSet commodityInfoSet) {
        if(commodityInfoSet != null) {
            DebugLogger.log("showGoodsBasicInfo, commodityInfoSet = " + commodityInfoSet);
            ModuleAdapter adapter = null;
            // Does the same lookup and cast as getAdapter, with the same fallback to null.
            RecyclerView recyclerView = pullToRefreshView.getRefreshableView();
            try {
                adapter = (ModuleAdapter)recyclerView.getAdapter();
            }catch (Exception e){
                SuningLog.e(TAG, "showGoodsBasicInfo: " + e);
            }
            if(adapter != null) {
                // A new list is built on each bind, so setModules replaces the whole previous
                // content.
                List<CmmdtyDetailChildModule> modules = new ArrayList<>();
                fillModules(modules, commodityInfoSet);
                adapter.setModules(modules, commodityInfoSet);
            }
        }
    }

    private void fillModules(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet) {
        if(modules != null && commodityInfoSet != null) {
            DebugLogger.log("managerChildItem, commodityInfoSet = " + commodityInfoSet);
            // The list is cleared first so that it holds only the modules from this build.
            modules.clear();
            ModuleBuilder builder = ModuleBuilder.create(EnvNames.mallKey);
            DebugLogger.log("moduleConfig was created, moduleConfig = " + builder + ", appName is" + EnvNames.mallKey);
            CmmdtyDetailChildModule module = builder.buildModules(commodityInfoSet);
            // buildModules returns the head of a chain linked through next, or null when there is
            // nothing to show.
            if (module != null) {
                // 复制一份添加到新的list中
                while (module.next != null) {
                    CmmdtyDetailChildModule newModule = new CmmdtyDetailChildModule(module);
                    modules.add(newModule);
                    module = module.next;
                }
                // The loop stops at the node whose next is null, so the tail node is added as it
                // is while every earlier node is copied. For example, the chain A→B→C gives [copy
                // of A, copy of B, C].
                modules.add(module);
            }
        }
    }

    /**
     * 插入促销标题和分割线
     */
    private void insertHeaderAndDivider(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfoSet, int startIndex){
        // Inserts a header (type 103) at startIndex and a divider (type 3, id 5) just after it,
        // both in the PROMOTION group. Id 5 is the marker that insertPromotionSection looks for,
        // so a later call updates the section instead of inserting it again.
        int index = startIndex;
        CmmdtyDetailChildModule headerModule = new CmmdtyDetailChildModule();
        headerModule.setType(103);
        headerModule.setGroupId(ModuleGroup.PROMOTION);
        modules.add(index, headerModule);
        CmmdtyDetailChildModule dividerModule = new CmmdtyDetailChildModule();
        dividerModule.setType(3);
        dividerModule.setId(5);
        dividerModule.setGroupId(ModuleGroup.PROMOTION);
        modules.add(index + 1, dividerModule);
    }

    /**
     * 插入优惠详情
     */
    public void insertPromotionSection(CommodityInfoSet commodityInfoSet){
        if (commodityInfoSet != null){
            List<CmmdtyDetailChildModule> modules = getModules();
            if (modules != null && modules.size() != 0){
                // The divider with id 5 shows that the promotion section already exists. The
                // module with id 4, the one insertRecommendSection creates, is the anchor the
                // section goes after.
                int dividerIndex = indexOfModuleId(5);
                int listingIndex = indexOfModuleId(4);
                if (dividerIndex == -1){
                    // For example, if id 4 is at index 7, the header goes to 8, the divider to 9,
                    // and then insertModules(8, …) runs. If id 4 is missing, its index of -1 puts
                    // everything at position 0. The entries are added to the list before the
                    // adapter is told about the insert.
                    insertHeaderAndDivider(modules, commodityInfoSet, listingIndex + 1);
                    insertModules(listingIndex + 1, commodityInfoSet);
                }else {
                    updateModules(dividerIndex, commodityInfoSet);
                }
            }
        }
    }

    /**
     * 插入推荐详情
     */
    public void insertRecommendSection(CommodityInfoSet commodityInfoSet){
        if (commodityInfoSet != null) {
            List<CmmdtyDetailChildModule> modules = getModules();
            if (modules != null && modules.size() != 0) {
                // The entry with id 4 is the recommend placeholder. If it is absent, a new one
                // (type 6) goes right after the module with id 6, or at position 0 when id 6 is
                // also absent.
                int recommendIndex = indexOfModuleId(4);
                if (recommendIndex == -1) {
                    int infoIndex = indexOfModuleId(6);
                    CmmdtyDetailChildModule recommendModule = new CmmdtyDetailChildModule();
                    recommendModule.setType(6);
                    recommendModule.setId(4);
                    modules.add(infoIndex + 1, recommendModule);
                    insertModules(infoIndex + 1, commodityInfoSet);
                } else {
                    updateModules(recommendIndex, commodityInfoSet);
                }
            }
        }
    }

    /**
     * 获取某个模块的第一次出现的索引
     * @param moduleId 模块id
     * @return 索引, 不存在时为-1
     */
    public int indexOfModuleId(int moduleId){
        // The list is fetched again on each call. The scan is linear and stops at the first match,
        // and it returns -1 for a null list, an empty list or an id that is not found.
        List<CmmdtyDetailChildModule> modules = getModules();
        if (modules == null || modules.size() == 0)
            return -1;
        int index = -1;
        for (int i = 0; i < modules.size(); i++) {
            if (moduleId == modules.get(i).getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void updateModuleById(CommodityInfoSet commodityInfoSet, int moduleId){
        if(commodityInfoSet != null) {
            List<CmmdtyDetailChildModule> modules = getModules();
            if (modules != null && modules.size() != 0){
                // A negative index means the id is not present, so nothing is updated.
                int index = indexOfModuleId(moduleId);
                if (index >= 0){
                    updateModules(index, commodityInfoSet);
                }
            }
        }
    }
}
