/*
 * Carries one course as the server describes it: ids, names, image, description, lesson and time
 * totals, completion and score values, and dates. Gson fills the annotated fields, and the setters
 * let the program build or adjust a course locally. String getters replace null with an empty
 * string, which CourseComparator and NameComparator rely on when they call toLowerCase on course
 * names. A Course created with the no-argument constructor, as BadgeSummary does for a missing
 * course, reports 0 for every number and "" for every string.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class Course {

    /**
     * Every numeric field here is a primitive int, so a key missing from the JSON reads as 0, not
     * null. A real 0 and an absent value look the same.
     */
    @SerializedName("CourseID")
    private int courseId;

    @SerializedName("ParentID")
    private int parentId;

    @SerializedName("CategoryID")
    private int categoryId;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("CourseImage")
    private String courseImage;

    @SerializedName("CourseDescription")
    private String courseDescription;

    @SerializedName("TotalLessons")
    private int totalLessons;

    @SerializedName("TotalTimeMin")
    private int totalTimeMin;

    /**
     * completionPercent is stored exactly as received or set; nothing here keeps it within 0 to
     * 100.
     */
    @SerializedName("CompletionPercent")
    private int completionPercent;

    @SerializedName("Score")
    private int score;

    @SerializedName("HavingQuestion")
    private int havingQuestion;

    @SerializedName("TimeInHrs")
    private int timeInHrs;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;

    @SerializedName("DeletedDate")
    private String deletedDate;

    /**
     * sequence, isPinned, rank and isEnrolled carry no SerializedName. Gson fills them only from
     * keys spelled like these field names. Otherwise they hold whatever the setters put in and
     * default to 0 or false.
     */
    private int sequence;
    private boolean isPinned;
    private int rank;

    private boolean isEnrolled;

    public void setTotalLessons(int totalLessons) {
        this.totalLessons = totalLessons;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setTotalTimeMin(int totalTimeMin) {
        this.totalTimeMin = totalTimeMin;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Paired only with the field; nothing in this class reads isPinned back, so the value is kept
     * for other code that accesses it.
     */
    public void setIsPinned(boolean isPinned) {
        this.isPinned = isPinned;
    }

    public void setHavingQuestion(int havingQuestion) {
        this.havingQuestion = havingQuestion;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setIsEnrolled(boolean isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTimeInHrs(int timeInHrs) {
        this.timeInHrs = timeInHrs;
    }

    public int getRank() {
        return rank;
    }

    public int getCompletionPercent() {
        return completionPercent;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        if (categoryName!=null) {
            return categoryName;
        }
        return "";
    }

    /**
     * Returns "" for a missing description, so text views can show it without a null check.
     */
    public String getCourseDescription() {
        if (courseDescription!=null) {
            return courseDescription;
        }
        return "";

    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseImage() {
        if (courseImage!=null)
            return courseImage;
        return "";
    }

    public int getTotalLessons() {
        return totalLessons;
    }

    public String getCourseName() {
        if (courseName!=null) {
            return courseName;
        }
        return "";
    }

    public int getParentId() {
        return parentId;
    }

    public int getTotalTimeMin() {
        return totalTimeMin;
    }

    public String getCreationDate() {
        if (creationDate!=null) {
            return creationDate;
        }
        return "";
    }

    public int getSequence() {
        return sequence;
    }

    public String getDeletedDate() {
        if (deletedDate != null) {
            return deletedDate;
        }
        return "";
    }

    public int getHavingQuestion() {
        return havingQuestion;
    }

    public String getLastUpdateDate() {
        if (lastUpdateDate!=null) {
            return lastUpdateDate;
        }
        return "";
    }

    public int getScore() {
        return score;
    }

    public int getTimeInHrs() {
        return timeInHrs;
    }

    /**
     * Reports false until setIsEnrolled is called or a matching JSON key is present, because the
     * field has no SerializedName.
     */
    public boolean getIsEnrolled() {
        return isEnrolled;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCompletionPercent(int completionPercent) {
        this.completionPercent = completionPercent;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }
}
