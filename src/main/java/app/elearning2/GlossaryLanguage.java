package app.elearning2;

import yb.c_2;

import java.util.ArrayList;

/**
 * Language with its alphabet list; there are no setters, so values come only from parsing.
 */
public class GlossaryLanguage {
    @c_2("Alphabets")
    private ArrayList<String> alphabets;
    @c_2("DeletedDate")
    private String deletedDate;
    @c_2("GlossaryLanguageID")
    private int glossaryLanguageId;
    @c_2("Language")
    private String language;

    /**
     * A fresh empty list when absent.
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
