/*
 * Holds one postal address that Gson fills from the JSON keys named in each @SerializedName:
 * street, village and district in plain and Greek form, a street limit, a postal code and three
 * numeric ids. The getters return the stored strings as they are, so any of them is null when its
 * key was absent.
 */
package app.pos;

import com.google.gson.annotations.SerializedName;

public class AddressModel {

    @SerializedName("PostalCode")
    String postalCode;

    @SerializedName("Street")
    String street;

    @SerializedName("Village")
    String village;

    @SerializedName("District")
    String district;

    @SerializedName("StreetLimit")
    String streetLimit;

    @SerializedName("GreekStreet")
    String greekStreet;

    @SerializedName("GreekVillage")
    String greekVillage;

    @SerializedName("GreekDistrict")
    String greekDistrict;

    /**
     * The three ids are ints, so a missing key leaves 0 rather than null.
     */
    @SerializedName("StreetID")
    int streetID;

    @SerializedName("VillageID")
    int villageID;

    @SerializedName("DistrictID")
    int districtID;

    boolean selected = false;

    /**
     * The empty constructor lets an instance be created before Gson sets the fields one by one.
     */
    public AddressModel () {
    }

    public String getDistrict() {
        return district;
    }

    public String getGreekDistrict() {
        return greekDistrict;
    }

    public String getGreekStreet() {
        return greekStreet;
    }

    public String getGreekVillage() {
        return greekVillage;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    public String getVillage() {
        return village;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its field name and adds selected last.
        return "AddressModel{" +
                "PostalCode='" + postalCode + '\'' +
                ", Street='" + street + '\'' +
                ", Village='" + village + '\'' +
                ", District='" + district + '\'' +
                ", StreetLimit='" + streetLimit + '\'' +
                ", GreekStreet='" + greekStreet + '\'' +
                ", GreekVillage='" + greekVillage + '\'' +
                ", GreekDistrict='" + greekDistrict + '\'' +
                ", StreetID=" + streetID +
                ", VillageID=" + villageID +
                ", DistrictID=" + districtID +
                ", selected=" + selected +
                '}';
    }
}
