/*
 * Bundles three lists from one glossary response: glossaries, glossary languages and glossary
 * items, each under its own JSON key. Every getter returns the parsed list, or a new empty list
 * when the key was missing; that list is not stored, so items added to it are lost.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlossaryData {

    @SerializedName("Glossary")
    private ArrayList<Glossary> glossaries;
    @SerializedName("GlossaryLanguage")
    private ArrayList<GlossaryLanguage> glossaryLanguages;
    @SerializedName("GlossaryItems")
    private ArrayList<GlossaryItem> glossaryItems;

    public ArrayList<GlossaryItem> getGlossaryItems() {
        if (glossaryItems != null) {
            return glossaryItems;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<GlossaryLanguage> getGlossaryLanguages() {
        if (glossaryLanguages != null) {
            return glossaryLanguages;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<Glossary> getGlossaries() {
        if (glossaries != null) {
            return glossaries;
        } else {
            return new ArrayList<>();
        }
    }
}
