/*
 * Holds one event registration row: its own id, the event, user and event date-time ids,
 * registered and attended flags, and a deleted date. Gson maps each field from its capitalised
 * JSON key, and the setters let the program fill or change a record locally.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class EventRegistration {

    @SerializedName("ID")
    private int id;

    @SerializedName("EventID")
    private int eventId;

    @SerializedName("UserID")
    private int userId;

    @SerializedName("EventDateTimeID")
    private int eventDateTimeId;

    /**
     * IsRegistered and IsAttended are kept as plain ints, not booleans. Callers must compare
     * numbers, and a missing key reads as 0.
     */
    @SerializedName("IsRegistered")
    private int isRegistered;

    @SerializedName("IsAttended")
    private int isAttended;

    /**
     * The only string field. Its getter turns null into "", so a row without DeletedDate and one
     * with an empty date read the same.
     */
    @SerializedName("DeletedDate")
    private String deletedDate;

    public String getDeletedDate() {
        if (deletedDate!=null) {
            return deletedDate;
        }
        return "";
    }

    public int getEventDateTimeId() {
        return eventDateTimeId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getId() {
        return id;
    }

    public int getIsAttended() {
        return isAttended;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public int getUserId() {
        return userId;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setEventDateTimeId(int eventDateTimeId) {
        this.eventDateTimeId = eventDateTimeId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAttended(int isAttended) {
        this.isAttended = isAttended;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
