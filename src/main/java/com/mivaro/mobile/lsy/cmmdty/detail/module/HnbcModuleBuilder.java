package com.mivaro.mobile.lsy.cmmdty.detail.module;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;

/**
 * The same chain as the mall layout, minus the web detail section and the distributor module.
 */
class HnbcModuleBuilder extends ModuleBuilder {

    @Override
    public CmmdtyDetailChildModule buildModules(CommodityInfoSet infoSet) {
        if(infoSet == null) {
            return null;
        }

        // each step links its modules after the tail returned by the previous one
        CmmdtyDetailChildModule head = createHeader();
        // The innermost call runs first, so the order is header, divider, rules/promotions,
        // package, standard, params, recommend, coupon, server tag, then evaluate.
        appendEvaluateSection(
                appendServerTagModule(
                appendCouponBlock(
                appendRecommendBlock(
                appendParamsModule(
                appendStandardBlock(
                appendPackageModule(
                appendRulesAndPromotions(
                appendDivider(head), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet);
        return head;
    }
}
