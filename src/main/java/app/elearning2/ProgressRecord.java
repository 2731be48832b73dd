/*
 * Holds one progress entry parsed by Gson for a user and lesson, with a percentage, a score and
 * date strings, and has no setters. String getters return an empty string for missing values, and
 * the int fields default to 0.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class ProgressRecord {
    
    @SerializedName("CreationDate")
    private String creationDate;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("LastUpdateDate")
    private String lastUpdateDate;
    @SerializedName("LessonID")
    private int lessonId;
    @SerializedName("ProgressID")
    private int progressId;
    /**
     * Kept as the int sent in ProgressPercentage; no range check is made here, so any value passes
     * through unchanged.
     */
    @SerializedName("ProgressPercentage")
    private int progressPercentage;
    @SerializedName("ProgressScore")
    private int progressScore;
    /**
     * The month is kept as the raw string; it is not parsed into a date.
     */
    @SerializedName("ReportingMonth")
    private String reportingMonth;
    @SerializedName("UserID")
    private int userId;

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
