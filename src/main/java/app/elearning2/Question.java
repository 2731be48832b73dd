package app.elearning2;

import serialization.ColumnName;

/**
 * Question text wrapper whose getter maps a missing value to an empty string.
 */
public class Question {

    @ColumnName("question")
    private String question;

    public String getQuestion() {
        return question != null ? question : "";
    }
}
