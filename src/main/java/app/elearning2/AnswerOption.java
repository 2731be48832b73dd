/*
 * Holds one answer record, with its text, a type string and a correctFor string. It is read from
 * JSON through the SerializedName keys or built with the three-argument constructor. Each getter
 * turns a null field into an empty string, so callers can compare or display the values without
 * checking for null.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class AnswerOption {

    @SerializedName("answer")
    private String answer;

    @SerializedName("type")
    private String type;

    @SerializedName("correctFor")
    private String correctFor;

    public AnswerOption() {
    }

    public AnswerOption(String answer, String type, String correctFor) {
        this.answer = answer;
        this.type = type;
        this.correctFor = correctFor;
    }

    public String getAnswer() {
        if (answer!=null) {
            return answer;
        }
        return "";
    }

    public String getCorrectFor() {
        if (correctFor!=null) {
            return correctFor;
        }
        return "";
    }

    public String getType() {
        if (type!=null) {
            return type;
        }
        return "";
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
