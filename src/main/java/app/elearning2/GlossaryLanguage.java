/*
 * Holds one glossary language with its name, id and a list of alphabet strings, as parsed by Gson;
 * it has getters only, no setters.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlossaryLanguage {
    @SerializedName("Alphabets")
    private ArrayList<String> alphabets;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("GlossaryLanguageID")
    private int glossaryLanguageId;
    @SerializedName("Language")
    private String language;

    /**
     * Returns a new empty list when Alphabets was missing; the list is not stored, so additions to
     * it are lost.
     */
    public ArrayList<String> getAlphabets() {
        if (alphabets != null) {
            return alphabets;
        } else {
            return new ArrayList<>();
        }
    }

    public String getDeletedDate() {
        if (deletedDate != null)
            return deletedDate;
        else
            return "";
    }

    public String getLanguage() {
        if (language != null)
            return language;
        else
            return "";
    }

    public int getGlossaryLanguageId() {
        return glossaryLanguageId;
    }
}
