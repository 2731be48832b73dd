/*
 * Holds a latitude and longitude as strings built by concatenation, so the float constructor
 * yields Float.toString digits and the double constructor yields Double.toString digits.
 */
package app.hrm;

public class Coordinates {
    private String latitude, longitude;

    public Coordinates(float lat, float lng) {
        this.latitude = ""+lat;
        this.longitude = ""+lng;
    }
    public Coordinates(double lat, double lng) {
        this.latitude = ""+lat;
        this.longitude = ""+lng;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
