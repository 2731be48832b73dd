package app.elearning2;

import annotation.ColumnName;

/**
 * A single choice from the "option" key.
 */
public class ChoiceOption {

    @ColumnName("option")
    private String option;

    /**
     * Returns "" when the key was missing.
     */
    public String getOption() {
        if (option!=null) {
            return option;
        }
        return "";
    }
}
