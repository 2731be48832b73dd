/*
 * Carries one lesson slide: its ids and priority, type, text, question, attachment, options,
 * answer, description, attempt limits, option hint, dates and question type. Gson fills every
 * field from its capitalised JSON key, and the setters let the program build or adjust slides
 * locally. Most string getters replace null with "", but getQuestionType returns the raw field.
 * The class can be passed through Java serialization, since it holds only ints and strings.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization can handle it because every field is an int or a String, both serializable.
 * No serialVersionUID is declared, so the runtime computes one from the class shape.
 */
public class Slide implements Serializable {

    @SerializedName("SlideID")
    private int slideId;

    @SerializedName("LessonID")
    private int lessonId;

    @SerializedName("CourseID")
    private int courseId;

    @SerializedName("PriorityID")
    private int priorityId;

    /**
     * slideType is free text read unchanged. Code that branches on it must match the server's
     * exact strings; a missing type reads as "".
     */
    @SerializedName("SlideType")
    private String  slideType;

    @SerializedName("SlideText")
    private String  slideText;

    @SerializedName("SlideQuestion")
    private String  slideQuestion;

    @SerializedName("SlideAttachment")
    private String slideAttachment;

    /**
     * Options, answer and option hint each arrive as one string and are returned unparsed. Any
     * splitting into choices happens in the code that reads them.
     */
    @SerializedName("SlideOptions")
    private String slideOptions;

    @SerializedName("SlideAnswer")
    private String slideAnswer;

    @SerializedName("SlideDescription")
    private String slideDescription;

    /**
     * slideMaxAttempt and slideBonusAttempt are primitive ints: missing keys give 0, and no limit
     * or sign is checked here.
     */
    @SerializedName("SlideMaxAttempt")
    private int slideMaxAttempt;

    @SerializedName("SlideBonusAttempt")
    private int slideBonusAttempt;

    @SerializedName("SlideOptionHint")
    private String slideOptionHint;

    @SerializedName("DeletedDate")
    private String deletedDate;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("QuestionType")
    private String questionType;

    public void setSlideOptionHint(String slideOptionHint) {
        this.slideOptionHint = slideOptionHint;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public void setSlideMaxAttempt(int slideMaxAttempt) {
        this.slideMaxAttempt = slideMaxAttempt;
    }

    public void setSlideOptions(String slideOptions) {
        this.slideOptions = slideOptions;
    }

    public void setSlideQuestion(String slideQuestion) {
        this.slideQuestion = slideQuestion;
    }

    public void setSlideText(String slideText) {
        this.slideText = slideText;
    }

    public void setSlideType(String slideType) {
        this.slideType = slideType;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCreationDate() {
        if (creationDate != null) {
            return creationDate;
        }
        return "";
    }

    public String getDeletedDate() {
        if (deletedDate!=null) {
            return deletedDate;
        }
        return "";
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getPriorityId() {
        return priorityId;
    }

    /**
     * Returns null when QuestionType was missing, unlike the other string getters, which return
     * "".
     */
    public String getQuestionType() {
        return questionType;
    }

    /**
     * Returns "" for a missing answer, so comparing an empty user answer with it would match.
     */
    public String getSlideAnswer() {
        if (slideAnswer!=null) {
            return slideAnswer;
        }
        return "";
    }

    public String getSlideAttachment() {
        if (slideAttachment!=null) {
            return slideAttachment;
        }
        return "";
    }

    public int getSlideBonusAttempt() {
        return slideBonusAttempt;
    }

    public String getSlideDescription() {
        if (slideDescription!=null) {
            return slideDescription;
        }
        return "";
    }

    public String getSlideOptionHint() {
        if (slideOptionHint!=null) {
            return slideOptionHint;
        }
        return "";
    }

    public int getSlideId() {
        return slideId;
    }

    public int getSlideMaxAttempt() {
        return slideMaxAttempt;
    }

    public String getSlideOptions() {
        if (slideOptions!=null) {
            return slideOptions;
        }
        return "";
    }

    public String getSlideQuestion() {
        if (slideQuestion!=null) {
            return slideQuestion;
        }
        return "";
    }

    public String getSlideText() {
        if (slideText!=null) {
            return slideText;
        }
        return "";
    }

    public String getSlideType() {
        if (slideType!=null) {
            return slideType;
        }
        return "";
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setPriorityId(int priorityId) {
        this.priorityId = priorityId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSlideAnswer(String slideAnswer) {
        this.slideAnswer = slideAnswer;
    }

    public void setSlideAttachment(String slideAttachment) {
        this.slideAttachment = slideAttachment;
    }

    public void setSlideBonusAttempt(int slideBonusAttempt) {
        this.slideBonusAttempt = slideBonusAttempt;
    }

    public void setSlideDescription(String slideDescription) {
        this.slideDescription = slideDescription;
    }
}
