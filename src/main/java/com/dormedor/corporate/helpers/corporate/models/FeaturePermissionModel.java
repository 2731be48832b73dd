package com.dormedor.corporate.helpers.corporate.models;

/**
 * One entry of the "Permission" list of getUserAppMenuPermission (EnabledFeatureModel). The app
 * keeps the list but reads no field of its entries.
 */
public class FeaturePermissionModel {
}
