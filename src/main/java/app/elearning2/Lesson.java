/*
 * Carries one lesson as the server sends it: ids, name and image, time, progress and score values,
 * assignment, rating and visibility flags, and several dates. Gson fills the annotated fields;
 * description, score and selected are only set locally. Most string getters replace null with "",
 * but getCompletionDate and getRatingType return the raw field. getAssignmentId turns the text id
 * into a number on each call.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Lesson {

    /**
     * Numeric fields are primitive ints, so a missing key reads as 0 and cannot be told apart from
     * a real 0.
     */
    @SerializedName("LessonID")
    private int lessonId;

    @SerializedName("CourseID")
    private int courseId;

    @SerializedName("LessonName")
    private String  lessonName;

    @SerializedName("LessonImage")
    private String lessonImage;

    @SerializedName("TimeMin")
    private int timeMin;

    @SerializedName("ProgressScore")
    private int progressScore;

    @SerializedName("HavingQuestion")
    private int havingQuestion;

    @SerializedName("ProgressPercentage")
    private int progressPercentage;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("DeletedDate")
    private String deletedDate;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("ReportingMonth")
    private String reportingMonth;

    /**
     * Flags such as IsLessonAssigned, IsVisible, IsRating and HasRated arrive as ints, not
     * booleans, and are returned unchanged.
     */
    @SerializedName("IsLessonAssigned")
    private int isLessonAssigned;

    @SerializedName("CompletionDate")
    private String completionDate;

    @SerializedName("PriorityID")
    private int priorityId;

    @SerializedName("IsVisible")
    private int isVisible;

    @SerializedName("IsRating")
    private int isRating;

    @SerializedName("HasRated")
    private int hasRated;

    @SerializedName("RatingType")
    private String ratingType;

    /**
     * Kept as text even though getAssignmentId returns a number. The conversion happens on every
     * read, not when the JSON is parsed.
     */
    @SerializedName("AssignmentID")
    private String assignmentId;

    // -1 when no assignment id is set
    public Integer getAssignmentId() {
        // Empty text is treated like null and gives -1. Other text goes to Integer.parseInt, so
        // "42" returns 42, while text such as "abc" throws NumberFormatException. The int is
        // autoboxed into the Integer result.
        if (assignmentId == null || assignmentId.isEmpty())
            return -1;
        else
            return Integer.parseInt(assignmentId);
    }

    @SerializedName("BadgeID")
    private int badgeId;

    /**
     * description, score and selected have no SerializedName. Gson fills them only from keys
     * spelled like these field names; otherwise they are set through the setters.
     */
    private String description;

    private int score;

    private boolean selected;

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepts any string unchecked. Text that is not a number fails only later, when
     * getAssignmentId parses it.
     */
    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsRating(int isRating) {
        this.isRating = isRating;
    }

    public void setHavingQuestion(int havingQuestion) {
        this.havingQuestion = havingQuestion;
    }

    public void setIsLessonAssigned(int isLessonAssigned) {
        this.isLessonAssigned = isLessonAssigned;
    }

    public void setHasRated(int hasRated) {
        this.hasRated = hasRated;
    }

    public void setTimeMin(int timeMin) {
        this.timeMin = timeMin;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonImage(String lessonImage) {
        this.lessonImage = lessonImage;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public void setProgressScore(int progressScore) {
        this.progressScore = progressScore;
    }

    public void setRatingType(String ratingType) {
        this.ratingType = ratingType;
    }

    public void setReportingMonth(String reportingMonth) {
        this.reportingMonth = reportingMonth;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public String getDescription() {
        if (description!=null) {
            return description;
        }
        return "";
    }

    /**
     * Unlike the other date getters, this returns the field as is, so callers must handle null.
     */
    public String getCompletionDate() {
        return completionDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCreationDate() {
        if (creationDate!=null) {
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

    public String getEndDate() {
        if (endDate!=null) {
            return endDate;
        }
        return "";
    }

    public int getIsRating() {
        return isRating;
    }

    public int getHavingQuestion() {
        return havingQuestion;
    }

    public int getIsLessonAssigned() {
        return isLessonAssigned;
    }

    public int getHasRated() {
        return hasRated;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonImage() {
        if (lessonImage!=null) {
            return lessonImage;
        }
        return "";
    }

    public String getLessonName() {
        if (lessonName!=null) {
            return lessonName;
        }
        return "";
    }

    public int getPriorityId() {
        return priorityId;
    }

    public int getScore() {
        return score;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public int getProgressScore() {
        return progressScore;
    }

    /**
     * Returns the raw field, so a lesson without RatingType gives null rather than "".
     */
    public String getRatingType() {
        return ratingType;
    }

    public String getReportingMonth() {
        if (reportingMonth!=null) {
            return reportingMonth;
        }
        return "";
    }

    public String getStartDate() {
        if (startDate!=null) {
            return startDate;
        }
        return "";
    }
}
