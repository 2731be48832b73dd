/*
 * Holds one tag association as parsed by Gson: its own ID, an associated id with its type string,
 * an association id with its type string, and a deleted date. The two extra strings have no
 * @SerializedName and are set through their setters. Every String getter returns an empty string
 * for null, so callers can compare types with equals directly.
 */
package app.elearning2;

import com.google.gson.annotations.SerializedName;

public class TagAssociation {
    
    @SerializedName("AssociatedID")
    private int associatedId;
    /**
     * The type is a free string from AssociatedType; nothing here restricts its values, so compare
     * it with equals rather than ==.
     */
    @SerializedName("AssociatedType")
    private String associatedType;
    @SerializedName("AssociationID")
    private int associationId;
    @SerializedName("AssociationType")
    private String associationType;
    @SerializedName("DeletedDate")
    private String deletedDate;
    @SerializedName("ID")
    private int id;
    
    /**
     * Gson would fill these only from keys literally named extraText and extraNote; otherwise they
     * stay null until set, which the getters report as empty strings.
     */
    private String extraText;
    private String extraNote;

    public int getAssociatedId() {
        return associatedId;
    }

    public String getAssociatedType() {
        if (associatedType!= null){
            return associatedType;
        }
        else {
            return "";
        }
    }

    public int getAssociationId() {
        return associationId;
    }

    public String getAssociationType() {
        if (associationType!= null) {
            return associationType;
        } else {
            return "";
        }
    }

    public String getDeletedDate() {
        if (deletedDate!= null) {
            return deletedDate;
        } else {
            return "";
        }
    }

    public int getId() {
        return id;
    }

    public String getExtraNote() {
        if (extraNote!= null) {
            return extraNote;
        } else
            return "";
    }

    public String getExtraText() {
        if (extraText!= null) {
            return extraText;
        } else
            return "";
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }
    
    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public void setAssociatedId(int associatedId) {
        this.associatedId = associatedId;
    }

    public void setAssociatedType(String associatedType) {
        this.associatedType = associatedType;
    }

    public void setAssociationId(int associationId) {
        this.associationId = associationId;
    }

    public void setAssociationType(String associationType) {
        this.associationType = associationType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
