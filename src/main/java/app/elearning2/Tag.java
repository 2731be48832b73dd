package app.elearning2;

import yb.c_2;

/**
 * Tag record; string getters return empty strings rather than null.
 */
public class Tag
{
    @c_2("DeletedDate")
    private String deletedDate;
    
    @c_2("TagID")
    private int tagId;
    @c_2("TagText")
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

    /**
     * No setter for the deleted date; it comes only from parsing.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
