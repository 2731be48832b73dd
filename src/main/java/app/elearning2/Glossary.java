/*
 * Describes one glossary and the language id it carries, as parsed by Gson from JSON; the String
 * getters return an empty string for missing values.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Glossary {

    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("GlossaryID")
    private int glossaryId;
    /**
     * Uses the same JSON key, GlossaryLanguageID, as the id in GlossaryLanguage; a missing key
     * gives 0.
     */
    @SerializedName("GlossaryLanguageID")
    private int glossaryLanguageId;
    @SerializedName("GlossaryName")
    private String glossaryName;
    
    private boolean enabled;

    public String getDeletedDate() {
        if (deletedDate != null)
            return deletedDate;
        else return "";
    }

    public int getGlossaryId() {
        return glossaryId;
    }

    public String getGlossaryName() {
        if (glossaryName != null)
            return glossaryName;
        else
            return "";
    }

    public int getGlossaryLanguageId() {
        return glossaryLanguageId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setGlossaryId(int glossaryId) {
        this.glossaryId = glossaryId;
    }


    public void setGlossaryName(String glossaryName) {
        this.glossaryName = glossaryName;
    }

    public void setGlossaryLanguageId(int glossaryLanguageId) {
        this.glossaryLanguageId = glossaryLanguageId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
