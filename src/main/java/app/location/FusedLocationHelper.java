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

import h8.g_2;

import q8.i_2;

public class FusedLocationHelper {

    public static  interface LocationCallback{
        public void onLocation(Location location);
    }

    public  static void requestCurrentLocation(LocationCallback ps_callback) {
        LocationRequest mLocationRequest = LocationRequest.create()
                .S(1000)
                .Q(1000)
                .U(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .T(1000 * 1);
        g_2.a_2 ps_builder = new g_2.a_2();
        ps_builder.a(mLocationRequest);
        ps_builder.b();
        h8.d_2 mLocationCallback = new h8.d_2() {
            @Override
            public void b(LocationResult locationResult) {
                super.b(locationResult);
                Location ps_location = locationResult.getLastLocation();

                ps_callback.onLocation(ps_location);
            }
        };
        final h8.b_2 ps_client = h8.f_2.a(BaseApplication.getContext());

        if (ContextCompat.a(BaseApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.a(BaseApplication.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ps_client.p(100, new q8.a_2() {
            @SuppressLint("MissingPermission")
            @Override
            public q8.a_2 a(i_2 task) {
                ps_client.s(mLocationRequest, mLocationCallback, Looper.myLooper());
                return null;
            }
        }).j(location -> notifyLocation(ps_callback, location));

    }

    private static void notifyLocation(FusedLocationHelper.LocationCallback si_callback, Location ps_location) {
        si_callback.onLocation(ps_location);
    }
}
