/*
 * Gets one location fix and hands it to a caller-supplied LocationFetcher subclass. The legacy
 * provider is asked first. A Handler then waits 4000 ms and, if the legacy callback has not set
 * the shared flag by then, asks the fused helper instead. Coordinates arrive through
 * onLocationReceived. onLocationUnavailable is called when the fused helper returns null or the
 * legacy request throws.
 */
package app.hrm;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import app.location.FusedLocationHelper;
import app.location.LegacyLocationProvider;

public abstract class LocationFetcher {

    public static void requestLocation(final Context context, final LocationFetcher fetcher){
        try {
            // A one-element array lets the anonymous callbacks share a mutable flag, since
            // captured locals must be effectively final.
            final boolean[] isLocationReceived = {false};
            LegacyLocationProvider.requestLocation(context, new LegacyLocationProvider.GeoCallback() {
                @Override
                public void onLocation(LegacyLocationProvider.GeoPoint location) {
                    isLocationReceived[0] = true;
                    fetcher.onLocationReceived(location.latitude, location.longitude);
                }
            });
            //after 4 seconds check if location has not yet been received
            try {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. Otherwise the constructor throws, the empty catch below ignores
                // it, and no fallback is scheduled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //check if was received
                        if (!isLocationReceived[0]) {
                            FusedLocationHelper.requestCurrentLocation(new FusedLocationHelper.LocationCallback() {
                                @Override
                                public void onLocation(Location location) {
                                    // A null fused location is reported through
                                    // onLocationUnavailable.
                                    if (location != null){
                                        fetcher.onLocationReceived(location.getLatitude(), location.getLongitude());
                                    } else {
                                        fetcher.onLocationUnavailable();
                                    }
                                }
                            });
                        } else {
                            Log.e("HRM LOCATION", "WAS ALREADY RECEIVED");
                        }
                    }
                }, 4000);
            } catch (Exception e) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while starting the legacy request ends the attempt with no fallback.
            fetcher.onLocationUnavailable();
        }
    }

    public void onLocationUnavailable(){

    }

    public void onLocationReceived(double latitude, double longitude){

    }

}
