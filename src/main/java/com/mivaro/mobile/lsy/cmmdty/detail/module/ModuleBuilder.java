/*
 * Builds the singly linked chain of CmmdtyDetailChildModule nodes that lays out a commodity detail
 * page, each content module preceded by a lead node of type 101, 102 or 103. Each append method
 * takes the current tail, writes its first new node into that tail's next field, and returns the
 * last node it added. Calls must therefore be nested in page order, with each step's result fed to
 * the next. Steps guarded by a CommodityInfoSet check add nothing and hand back the tail unchanged
 * when the check fails. create picks the subclass by shop code, and its buildModules returns the
 * head.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.module;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.constant.ModuleGroup;
import com.mivaro.mobile.lsy.cmmdty.detail.util.DetailUtils;

public class ModuleBuilder {

    /**
     * The base layout builds nothing and returns null; the mall and hnbc subclasses override it to
     * return the chain's head.
     */
    public CmmdtyDetailChildModule buildModules(CommodityInfoSet infoSet){
        return null;
    }

    // unknown shop types fall back to the mall layout
    public static ModuleBuilder create(String shopCode){
        // A null code also ends up with the mall builder, since "mall".equals(null) and
        // "hnbc".equals(null) are both false.
        if ("mall".equals(shopCode)){
            return new MallModuleBuilder();
        }else if ("hnbc".equals(shopCode)){
            return new HnbcModuleBuilder();
        }
        return new MallModuleBuilder();
    }

    /**
     * Links a type 2 node after the given node and returns it as the new tail; any node already
     * linked after the argument is replaced.
     */
    protected CmmdtyDetailChildModule appendDivider(CmmdtyDetailChildModule next) {
        CmmdtyDetailChildModule divider = new CmmdtyDetailChildModule();
        divider.setType(2);
        divider.setGroupId(ModuleGroup.MAIN_GROUP);
        next.next = divider;
        return divider;
    }

    /**
     * Starts every chain with a type 1 node with id 7 and no successor, which buildModules keeps
     * as the head it returns.
     */
    protected CmmdtyDetailChildModule createHeader() {
        CmmdtyDetailChildModule head = new CmmdtyDetailChildModule();
        head.setType(1);
        head.setGroupId(ModuleGroup.MAIN_GROUP);
        head.setId(7);
        return head;
    }

    /**
     * Always adds two bottom-group nodes, type 101 then type 10 with id 8, and returns the latter;
     * both builders call it last, so it ends the chain.
     */
    protected CmmdtyDetailChildModule appendEvaluateSection(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
        block2.setType(101);
        block2.setGroupId(ModuleGroup.BOTTOM_GROUP);
        next.next = block2;

        CmmdtyDetailChildModule block = new CmmdtyDetailChildModule();
        block.setType(10);
        block.setGroupId(ModuleGroup.BOTTOM_GROUP);
        block.setId(8);
        block2.next = block;

        return block;
    }

    /**
     * The type 101 node is in the bottom group, but the type 9 module goes in WEB_DETAIL_GROUP.
     */
    protected CmmdtyDetailChildModule appendWebDetailSection(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
        block2.setType(101);
        block2.setGroupId(ModuleGroup.BOTTOM_GROUP);
        next.next = block2;

        CmmdtyDetailChildModule block = new CmmdtyDetailChildModule();
        block.setType(9);
        block.setGroupId(ModuleGroup.WEB_DETAIL_GROUP);
        block.setId(9);
        block2.next = block;

        return block;
    }

    /**
     * Adds the type 101 and type 8 pair only when DetailUtils.isEmpty says the product's
     * distributor code is not empty. It reads infoSet.mProductInfo, so that must be set when this
     * runs.
     */
    protected CmmdtyDetailChildModule appendDistributorModule(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        if(!DetailUtils.isEmpty(infoSet.mProductInfo.getDistributorCode())) {
            CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
            block2.setType(101);
            block2.setGroupId(ModuleGroup.MAIN_GROUP);
            next.next = block2;

            // Reusing the parameter for the new node lets the single return serve both branches:
            // the added node when the pair was linked, the untouched tail otherwise.
            next = new CmmdtyDetailChildModule();
            next.setType(8);
            next.setGroupId(ModuleGroup.MAIN_GROUP);
            block2.next = next;
        }
        return next;
    }

    /**
     * Same pattern keyed on hasServerTag, with a type 102 node in front of the type 7 module.
     */
    protected CmmdtyDetailChildModule appendServerTagModule(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        if(infoSet.hasServerTag()) {
            CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
            block2.setType(102);
            block2.setGroupId(ModuleGroup.MAIN_GROUP);
            next.next = block2;

            next = new CmmdtyDetailChildModule();
            next.setType(7);
            next.setGroupId(ModuleGroup.MAIN_GROUP);
            block2.next = next;
        }
        return next;
    }

    /**
     * Unconditional: a type 103 node, then a type 3 module with id 5; returns the module.
     */
    protected CmmdtyDetailChildModule appendCouponBlock(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
        block2.setType(103);
        block2.setGroupId(ModuleGroup.MAIN_GROUP);
        next.next = block2;

        CmmdtyDetailChildModule block = new CmmdtyDetailChildModule();
        block.setType(3);
        block.setId(5);
        block.setGroupId(ModuleGroup.MAIN_GROUP);
        block2.next = block;

        return block;
    }

    /**
     * Unconditional: a type 101 node, then a type 6 module with id 4.
     */
    protected CmmdtyDetailChildModule appendRecommendBlock(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
        block2.setType(101);
        block2.setGroupId(ModuleGroup.MAIN_GROUP);
        next.next = block2;

        CmmdtyDetailChildModule block = new CmmdtyDetailChildModule();
        block.setType(6);
        block.setId(4);
        block.setGroupId(ModuleGroup.MAIN_GROUP);
        block2.next = block;

        return block;
    }

    protected CmmdtyDetailChildModule appendParamsModule(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        // Either visible or core parameters is enough to add the type 5 module.
        if(infoSet.showVisibleParams() || infoSet.showCoreParams()) {

            CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
            block2.setType(101);
            block2.setGroupId(ModuleGroup.MAIN_GROUP);
            next.next = block2;

            next = new CmmdtyDetailChildModule();
            next.setType(5);
            next.setGroupId(ModuleGroup.MAIN_GROUP);
            block2.next = next;
        }
        return next;
    }


    /**
     * Same type 3 as appendCouponBlock and appendRulesAndPromotions; these differ only by id, here
     * 3.
     */
    protected CmmdtyDetailChildModule appendStandardBlock(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
        block2.setType(101);
        block2.setGroupId(ModuleGroup.MAIN_GROUP);
        next.next = block2;

        CmmdtyDetailChildModule block = new CmmdtyDetailChildModule();
        block.setType(3);
        block.setId(3);
        block.setGroupId(ModuleGroup.MAIN_GROUP);
        block2.next = block;

        return block;
    }

    /**
     * Adds up to two modules, rules (type 3, id 1) and promotions (type 6, id 2), each behind its
     * own lead node, and returns whichever was added last. With both present the chain reads tail,
     * 101, rules, 103, promotions. With promotions only it reads tail, 101, promotions. With
     * neither, the given tail comes back unchanged.
     */
    protected CmmdtyDetailChildModule appendRulesAndPromotions(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {

        boolean hasRules=false;
        CmmdtyDetailChildModule block=null;
        CmmdtyDetailChildModule rulesBlock=null;
        CmmdtyDetailChildModule ret=null;
        // hasRules records this branch so the promotions step knows whether to hang off rulesBlock
        // or off the original tail.
        if(infoSet.hasRuls()) {
            CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
            block2.setType(101);
            block2.setGroupId(ModuleGroup.MAIN_GROUP);
            next.next = block2;

            rulesBlock = new CmmdtyDetailChildModule();
            rulesBlock.setType(3);
            rulesBlock.setId(1);
            rulesBlock.setGroupId(ModuleGroup.MAIN_GROUP);
            block2.next = rulesBlock;

            hasRules = true;
        }

        if(infoSet.hasPromotions()) {
            block = new CmmdtyDetailChildModule();
            block.setType(6);
            block.setId(2);
            block.setGroupId(ModuleGroup.MAIN_GROUP);
            if(hasRules) {
                // promotions follow the rules block
                CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
                block2.setType(103);
                block2.setGroupId(ModuleGroup.MAIN_GROUP);
                rulesBlock.next = block2;

                block2.next = block;
            } else {
                // Without rules, the promotions get the same type 101 lead node the rules would
                // have had, linked straight after the incoming tail.
                CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
                block2.setType(101);
                block2.setGroupId(ModuleGroup.MAIN_GROUP);
                next.next = block2;
                block2.next = block;
            }
        }
        // Promotions come last in the chain when present, so they are returned first; otherwise
        // the rules block, otherwise the unchanged tail.
        if(block!=null) {
            ret = block;
        } else if(hasRules) {
            ret = rulesBlock;
        } else {
            ret = next;
        }
        return ret;
    }

    /**
     * Adds a type 101 node and a type 4 module only when hasPackageList is true.
     */
    protected CmmdtyDetailChildModule appendPackageModule(CmmdtyDetailChildModule next, CommodityInfoSet infoSet) {
        if(infoSet.hasPackageList()) {
            CmmdtyDetailChildModule block2 = new CmmdtyDetailChildModule();
            block2.setType(101);
            block2.setGroupId(ModuleGroup.MAIN_GROUP);
            next.next = block2;


            next = new CmmdtyDetailChildModule();
            next.setType(4);
            next.setGroupId(ModuleGroup.MAIN_GROUP);
            block2.next = next;
        }
        return next;
    }
}
