/*
 * Obtains one device location through the Play services fused location client and reports it to a
 * LocationCallback. requestCurrentLocation returns without any callback when neither fine nor
 * coarse location permission is granted. Otherwise it asks for the current location and forwards
 * the result through notifyLocation. A one-shot update request on a second callback is started
 * only from the cancellation token.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.dormedor.corporate.application.BaseApplication;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public class FusedLocationHelper {

    public static  interface LocationCallback{
        public void onLocation(Location location);
    }

    public  static void requestCurrentLocation(LocationCallback ps_callback) {
        // One update at high accuracy with a one-second interval and maximum wait; only the update
        // path inside the token below uses this request.
        LocationRequest mLocationRequest = LocationRequest.create()
                .setInterval(1000)
                .setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(1000 * 1)
                .setNumUpdates(1);
        LocationSettingsRequest.Builder ps_builder = new LocationSettingsRequest.Builder();
        ps_builder.addLocationRequest(mLocationRequest);
        ps_builder.build();
        // Forwards the newest location of an update batch to the caller.
        com.google.android.gms.location.LocationCallback mLocationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location ps_location = locationResult.getLastLocation();

                ps_callback.onLocation(ps_location);
            }
        };
        final FusedLocationProviderClient ps_client = LocationServices.getFusedLocationProviderClient(BaseApplication.getContext());

        // With neither permission granted the method returns, and the caller's callback is never
        // invoked.
        if (ContextCompat.checkSelfPermission(BaseApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplication.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The token never reports cancellation. If the client calls onCanceledRequested, the token
        // starts the single-update request instead of keeping the listener, so a result can then
        // also arrive through mLocationCallback; it returns null rather than a token.
        ps_client.getCurrentLocation(100, new CancellationToken() {
            @SuppressLint("MissingPermission")
            @Override
            public CancellationToken onCanceledRequested(OnTokenCanceledListener task) {
                ps_client.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                return null;
            }

            @Override
            public boolean isCancellationRequested() {
                return false;
            }
        }).addOnSuccessListener(location -> notifyLocation(ps_callback, location));

    }

    /**
     * Passes the location from getCurrentLocation's success listener unchanged to the caller.
     */
    private static void notifyLocation(FusedLocationHelper.LocationCallback si_callback, Location ps_location) {
        si_callback.onLocation(ps_location);
    }
}
