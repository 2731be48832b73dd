/*
 * Links a badge to a lesson through BadgeID and LessonID, with its own ID, as Gson maps them from
 * JSON; the deleted date reads as an empty string when absent.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class BadgeLesson {

    @SerializedName("BadgeID")
    private int badgeId;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("ID")
    private int id;
    @SerializedName("LessonID")
    private int lessonId;
    
    private boolean completed;
    private int progress;

    public int getBadgeId() {
        return badgeId;
    }

    public int getProgress() {
        return progress;
    }

    public String getDeletedDate() {
        if(deletedDate!=null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public int getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
}
