/*
 * Gson holder for one question's text, read back as "" when the key was missing.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Question {

    @SerializedName("question")
    private String question;

    public String getQuestion() {
        return question != null ? question : "";
    }
}
