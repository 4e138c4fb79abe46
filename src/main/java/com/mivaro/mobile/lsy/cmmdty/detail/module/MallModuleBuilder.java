package com.mivaro.mobile.lsy.cmmdty.detail.module;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;

/**
 * Returned by create for "mall" and for any other shop code except "hnbc".
 */
class MallModuleBuilder extends ModuleBuilder {

    @Override
    public CmmdtyDetailChildModule buildModules(CommodityInfoSet infoSet) {
        if(infoSet == null) {
            return null;
        }

        // each step links its modules after the tail returned by the previous one
        CmmdtyDetailChildModule head = createHeader();
        // Reads inside out: header, divider, rules/promotions, package, standard, params,
        // recommend, coupon, server tag, distributor, web detail, then evaluate last.
        appendEvaluateSection(
                appendWebDetailSection(
                appendDistributorModule(
                appendServerTagModule(
                appendCouponBlock(
                appendRecommendBlock(
                appendParamsModule(
                appendStandardBlock(
                appendPackageModule(
                appendRulesAndPromotions(
                appendDivider(head), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet), infoSet);
        return head;
    }
}
