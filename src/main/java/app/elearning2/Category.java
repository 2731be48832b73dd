/*
 * Describes one category read from JSON: id, name, image and creation and deleted dates. Each
 * string getter returns an empty string for a missing value, so the UI can bind fields directly.
 * The setters let the program build or adjust categories locally, for example before grouping them
 * in CategoryGroup.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("CategoryID")
    private int categoryId;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("CategoryImage")
    private String categoryImage;

    /**
     * sortOrder and isActive have no SerializedName, so Gson can only fill them from keys spelled
     * like the Java field names. Otherwise they keep the values given through the setters.
     */
    private int sortOrder;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("DeletedDate")
    private String deletedDate;

    private boolean isActive;

    /**
     * categoryId is a primitive, so a JSON object without CategoryID leaves it at 0 rather than
     * null.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        if (categoryImage!=null) {
            return categoryImage;
        }
        return "";
    }

    public String getCategoryName() {
        if (categoryName!=null) {
            return categoryName;
        }
        return "";
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getCreationDate() {
        if (creationDate!=null) {
            return creationDate;
        }
        return "";
    }

    public String getDeletedDate() {
        if (deletedDate!=null) {
            return deletedDate;
        }
        return "";
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
}
