/*
 * Models one selectable attendance reason. ID, name and deleted date come from the JSON, while the
 * overview link and the selected flag are fields with no key annotation that the caller can set.
 * The getters turn nulls into "" or a blank relation object.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.google.gson.annotations.SerializedName;

public class AttendanceReasonModel
{
    // region Param

    @SerializedName("ReasonID")
    private int reasonID;

    /**
     * The JSON key is Reason, not ReasonName.
     */
    @SerializedName("Reason")
    private String reasonName;

    @SerializedName("DeletedDate")
    private String deletedDate;

    /**
     * Has no SerializedName and none of the JSON keys above fill it. It is set through the
     * constructor or the setter, and it can be checked against
     * AttendanceOverviewReasonRelationModel entries by reason ID.
     */
    private AttendanceOverviewReasonRelationModel attendanceOverviewReasonRelationModel;

    /**
     * A plain flag that starts false unless the constructor or setSelected sets it.
     */
    private boolean isSelected;

    // endregion

    // region Constructor

    public AttendanceReasonModel()
    {
        super();
    }

    public AttendanceReasonModel(int reasonID, String reasonName, String deletedDate, boolean isSelected, AttendanceOverviewReasonRelationModel attendanceOverviewReasonRelationModel)
    {
        super();
        this.reasonID = reasonID;
        this.reasonName = reasonName;
        this.deletedDate = deletedDate;
        this.isSelected = isSelected;
        this.attendanceOverviewReasonRelationModel = attendanceOverviewReasonRelationModel;
    }

    // endregion

    // region Getter Setter

    public AttendanceOverviewReasonRelationModel getAttendanceOverviewReasonRelationModel()
    {
        // When no relation is set, a new blank relation is returned, with IDs 0 and a deleted date
        // of "". Callers therefore cannot use null to tell that no link exists.
        return attendanceOverviewReasonRelationModel != null ? attendanceOverviewReasonRelationModel : new AttendanceOverviewReasonRelationModel();
    }

    public String getDeletedDate()
    {
        return deletedDate != null ? deletedDate : "";
    }

    public int getReasonID()
    {
        return reasonID;
    }

    public String getReasonName()
    {
        // Null becomes "", so an absent Reason key reads as an empty name.
        return reasonName != null ? reasonName : "";
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setAttendanceOverviewReasonRelationModel(AttendanceOverviewReasonRelationModel attendanceOverviewReasonRelationModel)
    {
        this.attendanceOverviewReasonRelationModel = attendanceOverviewReasonRelationModel;
    }

    public void setDeletedDate(String deletedDate)
    {
        this.deletedDate = deletedDate;
    }

    public void setReasonID(int reasonID)
    {
        this.reasonID = reasonID;
    }

    public void setReasonName(String reasonName)
    {
        this.reasonName = reasonName;
    }

    /**
     * Changes only this object's flag; other reasons in the same list are not cleared.
     */
    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    // endregion
}
