/*
 * Holds one glossary entry parsed by Gson: its own item id, the glossary id it is listed under, a
 * title and a description, all with setters for building entries by hand.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class GlossaryItem {
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("GlossaryDescription")
    private String glossaryDescription;
    /**
     * Read from GlossaryID, the same key Glossary uses for its id; a missing key gives 0.
     */
    @SerializedName("GlossaryID")
    private int glossaryId;
    @SerializedName("GlossaryItemID")
    private int glossaryItemId;
    @SerializedName("GlossaryTitle")
    private String glossaryTitle;
    private String extraText;

    public String getExtraText() {
        if (extraText!= null) {
            return extraText;
        } else
            return "";
    }

    /**
     * Null becomes an empty string, so a missing description reads as blank text instead of
     * raising a NullPointerException in callers.
     */
    public String getGlossaryDescription() {
        if (glossaryDescription!= null) {
            return glossaryDescription;
        } else
            return "";
    }

    public String getDeletedDate() {
        if (deletedDate != null)
            return deletedDate;
        else
            return "";
    }

    public int getGlossaryId() {
        return glossaryId;
    }

    public int getGlossaryItemId() {
        return glossaryItemId;
    }

    public String getGlossaryTitle() {
        if (glossaryTitle!= null) {
            return glossaryTitle;
        } else
            return "";
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setGlossaryDescription(String glossaryDescription) {
        this.glossaryDescription = glossaryDescription;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setGlossaryId(int glossaryId) {
        this.glossaryId = glossaryId;
    }

    public void setGlossaryItemId(int glossaryItemId) {
        this.glossaryItemId = glossaryItemId;
    }

    public void setGlossaryTitle(String glossaryTitle) {
        this.glossaryTitle = glossaryTitle;
    }
}
