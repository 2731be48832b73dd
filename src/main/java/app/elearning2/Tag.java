/*
 * Holds one tag with its id and text as parsed by Gson; setters exist for the id and text but not
 * for the deleted date, and String getters return an empty string for missing values.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Tag
{
    @SerializedName("DeletedDate")
    private String deletedDate;
    
    @SerializedName("TagID")
    private int tagId;
    @SerializedName("TagText")
    private String tagText;

    public String getDeletedDate() {
        if (deletedDate != null)
            return deletedDate;
        else
            return "";
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagText() {
        if (tagText!= null)
            return tagText;
        else
            return "";
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
