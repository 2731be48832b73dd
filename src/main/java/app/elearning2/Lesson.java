package app.elearning2;

import annotation.ColumnName;

public class Lesson {

    @ColumnName("LessonID")
    private int lessonId;

    @ColumnName("CourseID")
    private int courseId;

    @ColumnName("LessonName")
    private String  lessonName;

    @ColumnName("LessonImage")
    private String lessonImage;

    @ColumnName("TimeMin")
    private int timeMin;

    @ColumnName("ProgressScore")
    private int progressScore;

    /**
     * Flags such as this are ints rather than booleans, so they keep whatever numeric value the
     * response carries.
     */
    @ColumnName("HavingQuestion")
    private int havingQuestion;

    @ColumnName("ProgressPercentage")
    private int progressPercentage;

    @ColumnName("CreationDate")
    private String creationDate;

    @ColumnName("DeletedDate")
    private String deletedDate;

    @ColumnName("StartDate")
    private String startDate;

    @ColumnName("EndDate")
    private String endDate;

    @ColumnName("ReportingMonth")
    private String reportingMonth;

    @ColumnName("IsLessonAssigned")
    private int isLessonAssigned;

    @ColumnName("CompletionDate")
    private String completionDate;

    @ColumnName("PriorityID")
    private int priorityId;

    @ColumnName("IsVisible")
    private int isVisible;

    @ColumnName("IsRating")
    private int isRating;

    @ColumnName("HasRated")
    private int hasRated;

    @ColumnName("RatingType")
    private String ratingType;

    @ColumnName("AssignmentID")
    private String assignmentId;

    // -1 when no assignment id is set
    public Integer getAssignmentId() {
        // Null and "" both map to -1. Any other text goes straight to Integer.parseInt, so a
        // non-numeric value throws NumberFormatException.
        if (assignmentId == null || assignmentId.isEmpty())
            return -1;
        else
            return Integer.parseInt(assignmentId);
    }

    @ColumnName("BadgeID")
    private int badgeId;

    /**
     * Not annotated, so only setDescription fills it. getDescription returns "" until then.
     */
    private String description;

    private int score;

    /**
     * UI selection state; it has no column mapping.
     */
    private boolean selected;

    public void setDescription(String description) {
        this.description = description;
    }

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

    /**
     * String getters in this class turn null into "", so callers can use the result without a null
     * check.
     */
    public String getDescription() {
        if (description!=null) {
            return description;
        }
        return "";
    }

    /**
     * Unlike the other date getters, this one may return null.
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
     * May return null; there is no "" fallback here.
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
