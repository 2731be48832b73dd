/*
 * Describes a work location read from JSON, with IDs, name, address, time zone, radius, latitude
 * and longitude. It also holds state that callers attach later: the distance from the user, a
 * selection flag, a shift, the user's current coordinates and an overview relation. compareTo
 * orders locations by the attached distance, so a list sorts nearest first only after
 * setDistanceFromOffice has been called on every entry. String getters return "" for null and
 * numeric fields read 0 when absent, while shift and coordinates have no fallback.
 */
package com.dormedor.corporate.helpers.hrm.models;

import app.hrm.Coordinates;

import com.google.gson.annotations.SerializedName;

/**
 * Comparable looks only at the distance, so sorting ignores names and IDs entirely.
 */
public class AttendanceLocationModel implements Comparable<AttendanceLocationModel> {

    // Location ID
    @SerializedName("UnitID")
    private int locationID;

    // Department ID
    @SerializedName("DepartmentID")
    private int departmentID;

    // Location name
    @SerializedName("UnitName")
    private String locationName;

    // Location Description
    @SerializedName("UnitDescription")
    private String locationDescription;

    // Location Type
    @SerializedName("UnitType")
    private String locationType;

    // Location address
    @SerializedName("UnitAddress")
    private String locationAddress;

    // Location time zone
    @SerializedName("UnitTimeZone")
    private String locationTimeZone;

    // Location Email ID
    @SerializedName("UnitEmailID")
    private String locationEmailID;

    /**
     * Radius and coordinates default to 0 when their keys are absent, and a caller cannot tell
     * that apart from a real zero value.
     */
    @SerializedName("LocationRadius")
    private int locationRadius;

    @SerializedName("Latitude")
    private double locationLatitude;

    @SerializedName("Longitude")
    private double locationLongitude;

    @SerializedName("IsActive")
    private int isActive;

    @SerializedName("ManagerLocationID")
    private int locationManagerId;

    /**
     * Boxed Double, so null marks a distance not yet set; it starts null and is filled only by the
     * setDistanceFromOffice overloads.
     */
    private Double distanceFromOffice=null;
    /**
     * Has no SerializedName; while it is null, its getter hands back a new empty relation model.
     */
    private AttendanceOverviewLocationRelationModel attendanceOverviewLocationRelationModel;

    public AttendanceLocationModel() {
    }

    /**
     * Get Attendance overview location information
     * @return
     */
    public AttendanceOverviewLocationRelationModel getAttendanceOverviewLocationRelationModel() {
        // The substitute is not stored, so changes made to it are lost; call
        // setAttendanceOverviewLocationRelationModel to keep one.
        return attendanceOverviewLocationRelationModel != null ? attendanceOverviewLocationRelationModel : new AttendanceOverviewLocationRelationModel();
    }

    /**
     * Set distance from office
     * @param distanceFromOffice
     */
    public void setDistanceFromOffice(Double distanceFromOffice)
    {
        // Accepts null, which clears a distance that was set earlier.
        this.distanceFromOffice=distanceFromOffice;
    }
    /**
     * Compares by distanceFromOffice through Double.compareTo. For example, 1.2 against 3.5 gives
     * a negative value, so a sort puts the 1.2 location first. Both distances must be set for this
     * comparison to happen.
     */
    @Override
    public int compareTo(AttendanceLocationModel o) {
        int ordervalue=-1;
        if(distanceFromOffice!=null && o.distanceFromOffice!=null)
            ordervalue=this.distanceFromOffice.compareTo(o.distanceFromOffice);
        return ordervalue;
    }
    /**
     * Primitive overload; the value is boxed, so after this call the distance is never null.
     */
    public void setDistanceFromOffice(double distanceFromOffice)
    {
        this.distanceFromOffice=distanceFromOffice;
    }



    /**
     * Declared apart from the other mapped fields but still read from the "DeletedDate" key;
     * getDeletedDate turns null into "".
     */
    @SerializedName("DeletedDate")
    private String deletedDate;

    //Expiry booolean flag
    private int hasExpiry;
    // Loop Hole / Expiry Time
    private int expiryTime;

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;

    /**
     * Package-private and null by default; getShift returns it unchanged, so callers must handle
     * null.
     */
    ShiftResponseModel.Shift shift = null;

    public void setShift(ShiftResponseModel.Shift shift) {
        this.shift = shift;
    }


    /**
     * Gets shift information
     * @return returns shift information
     */
    public ShiftResponseModel.Shift getShift() {
        return shift;
    }

    /**
     * Package-private and null until setUserCurrentCoordinates is called; the getter does no
     * substitution.
     */
    Coordinates userCurrentCoordinates;

    /**
     * Get user current coordinates
     * @return Coordinates
     */
    public Coordinates getUserCurrentCoordinates() {
        return userCurrentCoordinates;
    }

    /**
     * Set coordinates
     * @param userCurrentCoordinates
     */
    public void setUserCurrentCoordinates(Coordinates userCurrentCoordinates) {
        this.userCurrentCoordinates = userCurrentCoordinates;
    }

    /**
     * Set Attendance Overview Location Relation Model
     * @param attendanceOverviewLocationRelationModel
     */
    public void setAttendanceOverviewLocationRelationModel(AttendanceOverviewLocationRelationModel attendanceOverviewLocationRelationModel) {
        this.attendanceOverviewLocationRelationModel = attendanceOverviewLocationRelationModel;
    }

    /**
     * Get location manage id
     * @return
     */
    public int getLocationManagerId() {
        return locationManagerId;
    }

    /**
     * Constructor with location id and name
     * @param locationID
     * @param locationName
     */
    public AttendanceLocationModel(int locationID, String locationName) {
        // Builds a partial entry with only an ID and a name; every other field keeps its default
        // of 0, null or false, so the string getters return "" for them.
        this.locationID = locationID;
        this.locationName = locationName;
    }

    /**
     * Set location manager id
     * @param locationManagerId
     */
    public void setLocationManagerId(int locationManagerId) {
        this.locationManagerId = locationManagerId;
    }

    /**
     * Constructor
     * @param locationID
     * @param departmentID
     * @param locationName
     * @param locationDescription
     * @param locationType
     * @param locationAddress
     * @param locationTimeZone
     * @param locationEmailID
     * @param isActive
     * @param locationLatitude
     * @param locationLongitude
     * @param locationRadius
     * @param deletedDate
     */
    public AttendanceLocationModel(int locationID, int departmentID, String locationName, String locationDescription, String locationType, String locationAddress, String locationTimeZone, String locationEmailID, int isActive, double locationLatitude, double locationLongitude, int locationRadius, String deletedDate) {
        // Sets every JSON-mapped field except locationManagerId; distance, shift, coordinates,
        // relation, expiry values and selection stay at their defaults.
        this.locationID = locationID;
        this.departmentID = departmentID;
        this.locationName = locationName;
        this.locationDescription = locationDescription;
        this.locationType = locationType;
        this.locationAddress = locationAddress;
        this.locationTimeZone = locationTimeZone;
        this.locationEmailID = locationEmailID;
        this.isActive = isActive;
        this.locationLatitude = locationLatitude;
        this.locationLongitude = locationLongitude;
        this.locationRadius = locationRadius;
        this.deletedDate = deletedDate;
    }

    /**
     * Get deleted date
     * @return
     */
    public String getDeletedDate() {
        return deletedDate != null ? deletedDate : "";
    }

    /**
     * get department id
     * @return
     */
    public int getDepartmentID() {
        return departmentID;
    }

    /**
     * Get distance from office
     * @return
     */
    public Double getDistanceFromOffice()
    {
        // Returns the raw boxed value, so null means no distance has been set, and unboxing it
        // directly would throw.
        return distanceFromOffice;
    }

    /**
     * Get location loop hole / expiry time
     * @return
     */
    public int getExpiryTime() {
        // Reads 0 until setExpiryTime is called.
        return expiryTime;
    }

    /**
     * Get has expiry boolean flag
     * @return
     */
    public int getHasExpiry() {
        return hasExpiry;
    }

    /**
     * IsActive is kept as the int taken from JSON; this class does not interpret it.
     */
    public int getIsActive() {
        return isActive;
    }

    public String getLocationAddress() {
        return locationAddress != null ? locationAddress : "";
    }

    public String getLocationDescription() {
        return locationDescription != null ? locationDescription : "";
    }

    public String getLocationEmailID() {
        return locationEmailID != null ? locationEmailID : "";
    }

    public int getLocationID() {
        return locationID;
    }
    public double getLocationLatitude() {
        return locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public String getLocationName() {
        return locationName != null ? locationName : "";
    }

    public int getLocationRadius() {
        return locationRadius;
    }

    public String getLocationTimeZone() {
        return locationTimeZone != null ? locationTimeZone : "";
    }

    public String getLocationType() {
        return locationType != null ? locationType : "";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public void setExpiryTime(int expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setHasExpiry(int hasExpiry) {
        this.hasExpiry = hasExpiry;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public void setLocationEmailID(String locationEmailID) {
        this.locationEmailID = locationEmailID;
    }

    public void setLocationID(int locationID) {
        this.locationID = locationID;
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationRadius(int locationRadius) {
        this.locationRadius = locationRadius;
    }

    public void setLocationTimeZone(String locationTimeZone) {
        this.locationTimeZone = locationTimeZone;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
