/*
 * Holds one choice text taken from the JSON key option; the getter returns an empty string when it
 * is absent.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class ChoiceOption {

    @SerializedName("option")
    private String option;

    public String getOption() {
        if (option!=null) {
            return option;
        }
        return "";
    }
}
