/*
 * Requests a single location from the platform LocationManager and reports it as a GeoPoint with
 * float coordinates. It asks only when the network provider, or failing that the GPS provider, is
 * enabled, and only with fine or coarse permission; otherwise it returns without calling back.
 * Both branches register the same kind of one-shot listener, which converts the received Location
 * and passes it on.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class LegacyLocationProvider {
    // GPS provider with NETWORK provider
    public static class GeoPoint
    {
        /**
         * Arguments are latitude first, then longitude; the doubles are narrowed to float, which
         * keeps roughly seven significant digits.
         */
        public GeoPoint(double new_latitude, double new_longitude)
        {
            longitude = (float)new_longitude;
            latitude = (float)new_latitude;
        }

        public GeoPoint(float new_latitude, float new_longitude)
        {
            longitude = new_longitude;
            latitude = new_latitude;
        }
        public float longitude;
        public float latitude;
    }

    /**
     * Receives at most one point per requestLocation call, and none when no provider is enabled or
     * permission is missing.
     */
    public static interface GeoCallback{
        public void onLocation(GeoPoint point);
    }

    public static void requestLocation(Context context, GeoCallback callback)
    {



        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The network provider is preferred; GPS is tried only when the network provider is
        // disabled.
        if(mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // Requesting by criteria lets LocationManager pick a provider that meets fine
            // accuracy, so the fix need not come from the provider checked above.
            mLocationManager.requestSingleUpdate(criteria, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Only the location change is used; the status and provider callbacks are left
                    // empty.
                    callback.onLocation(new GeoPoint(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }

            },null);


        }
        else
        {
            // When both providers are off, nothing is requested and the callback never fires.
            if(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                mLocationManager.requestSingleUpdate(criteria, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onLocation(new GeoPoint(location.getLatitude(), location.getLongitude()));
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }

                },null);

            }
        }

    }
}
