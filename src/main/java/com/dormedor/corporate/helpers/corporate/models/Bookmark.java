/*
 * Plain holder for a bookmark's id, module id, name and identifier, with no JSON mapping. getName
 * and getIdentifier return null until set.
 */
package com.dormedor.corporate.helpers.corporate.models;

public class Bookmark {
    int Id;
    int moduleID;
    String name;

    public int getId() {
        return Id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setName(String name) {
        this.name = name;
    }

    String identifier;
}
