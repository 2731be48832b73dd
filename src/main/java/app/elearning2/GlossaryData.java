package app.elearning2;

import yb.c_2;

import java.util.ArrayList;

/**
 * Three glossary lists from one reply; each getter returns a fresh empty list when its list is
 * missing.
 */
public class GlossaryData {

    @c_2("Glossary")
    private ArrayList<Glossary> glossaries;
    @c_2("GlossaryLanguage")
    private ArrayList<GlossaryLanguage> glossaryLanguages;
    @c_2("GlossaryItems")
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
