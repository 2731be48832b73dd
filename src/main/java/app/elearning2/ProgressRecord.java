package app.elearning2;

import yb.c_2;

/**
 * Read-only progress record; all values come from parsing.
 */
public class ProgressRecord {
    
    @c_2("CreationDate")
    private String creationDate;
    @c_2("DeletedDate")
    private String deletedDate;
    @c_2("LastUpdateDate")
    private String lastUpdateDate;
    @c_2("LessonID")
    private int lessonId;
    @c_2("ProgressID")
    private int progressId;
    @c_2("ProgressPercentage")
    private int progressPercentage;
    @c_2("ProgressScore")
    private int progressScore;
    @c_2("ReportingMonth")
    private String reportingMonth;
    @c_2("UserID")
    private int userId;

    /**
     * Dates are kept as raw strings; missing ones read as empty strings.
     */
    public String getCreationDate() {
        if ( creationDate!= null) {
            return creationDate;
        } else
            return "";
    }

    public String getDeletedDate() {
        if (deletedDate != null)
            return deletedDate;
        else
            return "";
    }

    public String getLastUpdateDate() {
        if (lastUpdateDate != null)
            return lastUpdateDate;
        else
            return "";
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getProgressId() {
        return progressId;
    }

    /**
     * Percentage and score read as 0 when absent.
     */
    public int getProgressPercentage() {
        return progressPercentage;
    }

    public int getProgressScore() {
        return progressScore;
    }

    public String getReportingMonth() {
        if (reportingMonth != null)
            return reportingMonth;
        else
            return "";
    }

    public int getUserId() {
        return userId;
    }
}
