/*
 * Pairs a module id with an order number. It has no Gson keys, and its package-private fields can
 * also be read directly within this package.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class ModuleOrder {
    int moduleID;
    int order;

    public ModuleOrder(int moduleID, int order) {
        this.moduleID = moduleID;
        this.order = order;
    }

    public int getModuleID() {
        return moduleID;
    }

    public int getOrder() {
        return order;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
