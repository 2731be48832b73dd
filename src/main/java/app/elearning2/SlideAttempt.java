/*
 * Records one attempt at a slide: slide, assignment, course and lesson ids, attempt number and
 * limits, correctness, score and chosen answers, plus locally set feedback and a pass flag. Gson
 * maps the annotated fields, including the AnswerOption list under Answer. The setters let the
 * program fill an attempt before it is sent or shown.
 */
package app.elearning2;

import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class SlideAttempt {

    @SerializedName("SlideID")
    private int slideId;

    /**
     * Held as an int here, whereas Lesson keeps AssignmentID as text and parses it in
     * getAssignmentId.
     */
    @SerializedName("AssignmentID")
    private int assignmentId;

    @SerializedName("SlideAttempt")
    private int attempt;

    /**
     * The JSON key is the lowercase-initial isCorrect, unlike the capitalised keys around it, and
     * must match exactly. The value is an int read as is.
     */
    @SerializedName("isCorrect")
    private int isCorrect;

    @SerializedName("DeletedDate")
    private String deletedDate;

    @SerializedName("CourseID")
    private int courseId;

    @SerializedName("LessonID")
    private int lessonId;

    @SerializedName("SlideMaxAttempt")
    private int slideMaxAttempt;

    @SerializedName("SlideBonusAttempt")
    private int slideBonusAttempt;

    @SerializedName("SlideScore")
    private int slideScore;

    /**
     * Set only through setAnswers, which keeps a reference to the caller's list rather than a
     * copy; no getter reads it here.
     */
    @SerializedName("Answer")
    private ArrayList<AnswerOption> answers;

    /**
     * feedback and isPassed carry no SerializedName and default to null and false until their
     * setters are called.
     */
    private String feedback;
    private boolean isPassed;

    /**
     * May return null, since no fallback to "" is applied here.
     */
    public String getFeedback() {
        return feedback;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getAttempt() {
        return attempt;
    }

    public int getSlideBonusAttempt() {
        return slideBonusAttempt;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public int getCourseId() {
        return courseId;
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

    public int getSlideMaxAttempt() {
        return slideMaxAttempt;
    }

    public int getSlideId() {
        return slideId;
    }

    public int getSlideScore() {
        return slideScore;
    }

    public boolean getIsPassed() {
        return isPassed;
    }

    public void setAnswers(ArrayList<AnswerOption> answers) {
        this.answers = answers;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void setSlideBonusAttempt(int slideBonusAttempt) {
        this.slideBonusAttempt = slideBonusAttempt;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setSlideMaxAttempt(int slideMaxAttempt) {
        this.slideMaxAttempt = slideMaxAttempt;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    public void setSlideScore(int slideScore) {
        this.slideScore = slideScore;
    }

    public void setIsPassed(boolean isPassed) {
        this.isPassed = isPassed;
    }
}
