/*
 * Describes one row of the detail page: ModuleAdapter picks the row's look from type, and its
 * content from type and id. Rows form a singly linked chain through next.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * One row of the detail page: its type (how it is shown), id (which data it shows) and group,
 * linked to the next row through next.
 */
public class CmmdtyDetailChildModule {

    public CmmdtyDetailChildModule next;

    private int type;
    private int id;
    private int groupId;

    public CmmdtyDetailChildModule() {
    }

    /**
     * Copies type, id and group, not next.
     */
    public CmmdtyDetailChildModule(CmmdtyDetailChildModule module) {
        type = module.type;
        id = module.id;
        groupId = module.groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
