/*
 * Holds one user's badge summary as parsed by Gson: user and role ids, the role name, two manager
 * ids, a total count and a badges string. String getters return an empty string for null and ints
 * default to 0; setters let code build or change a summary by hand.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class UserBadgeSummary {

    @SerializedName("UserID")
    private int userId;
    /**
     * Gson matches key text exactly, so TotalBadgeAcheived and BadgesAcheived must keep this
     * spelling for JSON that uses it; any other spelling leaves these fields at their defaults.
     */
    @SerializedName("TotalBadgeAcheived")
    private int totalBadgesAchieved;
    @SerializedName("RoleID")
    private int roleId;
    @SerializedName("RoleName")
    private String roleName;
    @SerializedName("ApprovingManagerID")
    private int approvingManagerId;
    @SerializedName("LineManagerID")
    private int lineManagerId;
    /**
     * Kept as one string, not a list; any splitting into separate badges is left to callers.
     */
    @SerializedName("BadgesAcheived")
    private String badgesAchieved;
    @SerializedName("DeletedDate")
    private String deletedDate;
    
    private boolean active;

    public int getApprovingManagerId() {
        return approvingManagerId;
    }

    public String getBadgesAchieved() {
        if (badgesAchieved!=null) {
            return badgesAchieved;
        } else {
            return "";
        }
    }

    public String getDeletedDate() {
        if (deletedDate!=null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public int getLineManagerId() {
        return lineManagerId;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        if (roleName!=null) {
            return roleName;
        } else {
            return "";
        }
    }

    public int getTotalBadgesAchieved() {
        return totalBadgesAchieved;
    }

    public int getUserId() {
        return userId;
    }

    public void setApprovingManagerId(int approvingManagerId) {
        this.approvingManagerId = approvingManagerId;
    }

    public void setBadgesAchieved(String badgesAchieved) {
        this.badgesAchieved = badgesAchieved;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setLineManagerId(int lineManagerId) {
        this.lineManagerId = lineManagerId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setTotalBadgesAchieved(int totalBadgesAchieved) {
        this.totalBadgesAchieved = totalBadgesAchieved;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
