/*
 * Describes a product category, either read by Gson or built by the constructor, with a parent id
 * for nesting and a selected flag that the constructor leaves false. Getters turn null strings
 * into "".
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class CategoryModel implements java.io.Serializable {
    @SerializedName("ID")
    private int id;
    @SerializedName("Description")
    private String description;
    private String name;
    @SerializedName("IsDeleted")
    private boolean deleted;
    @SerializedName("ParentCategoryID")
    private int parentCategoryId;
    @SerializedName("ShortCode")
    private String shortCode;
    @SerializedName("ERPReferenceCode")
    private String erpReferenceCode;
    @SerializedName("CalculateFreeBySupergroup")
    private boolean calculateFreeBySupergroup;
    /**
     * Screen-side state outside the constructor. It carries no annotation, so by default Gson maps
     * it to a "selected" key, and Java serialization keeps it too.
     */
    private boolean selected;
    public CategoryModel(int id, String description, String name, boolean deleted, int parentCategoryId, String shortCode, String erpReferenceCode, boolean calculateFreeBySupergroup) {
        this.id = id;
        this.description = description;
        this.name = name;
        this.deleted = deleted;
        this.parentCategoryId = parentCategoryId;
        this.shortCode = shortCode;
        this.erpReferenceCode = erpReferenceCode;
        this.calculateFreeBySupergroup = calculateFreeBySupergroup;
    }
    public int getId() {
        return id;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getErpReferenceCode() {
        return erpReferenceCode != null ? erpReferenceCode : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public String getShortCode() {
        return shortCode != null ? shortCode : "";
    }

    public boolean isCalculateFreeBySupergroup() {
        return calculateFreeBySupergroup;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
