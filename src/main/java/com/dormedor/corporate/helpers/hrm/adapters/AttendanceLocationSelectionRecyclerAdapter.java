/*
 * Lists attendance locations with a radio button and the distance from the device's current
 * position, shown red when outside the location's radius. The constructor asks the legacy location
 * provider for a fix, and asks the fused provider if no fix has come by the time the delay ends.
 * Each answer sets currentLocation and calls updateDistances, which stores each location's
 * distance in its model, sorts the list by the model's natural order and redraws. Row taps report
 * the position to the SelectionListener.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;

import app.location.FusedLocationHelper;
import app.location.LegacyLocationProvider;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class AttendanceLocationSelectionRecyclerAdapter extends RecyclerView.Adapter<AttendanceLocationSelectionRecyclerAdapter.AttendanceLocationSelectionViewHolder> {
    /**
     * Latest device position, null until a provider answers. Both location callbacks write it.
     */
    LegacyLocationProvider.GeoPoint currentLocation = null;
    private SelectionListener listener;
    private List<AttendanceLocationModel> locations;

    public interface SelectionListener {
        void onSelect(String key, Object data);
    }

    /**
     * Must run on a thread that has a Looper, because the no-argument Handler below attaches to
     * that thread.
     */
    public AttendanceLocationSelectionRecyclerAdapter(List<AttendanceLocationModel> locations, SelectionListener selectionListener) {
        listener = selectionListener;
        this.locations = locations;

        // A one-element array, so the anonymous callback can set a flag that the delayed runnable
        // reads later.
        final boolean[] locationReceived = {false};
        LegacyLocationProvider.requestLocation(BaseApplication.getAppContext(), new LegacyLocationProvider.GeoCallback() {
            @Override
            public void onLocation(LegacyLocationProvider.GeoPoint point) {
                currentLocation = point;
                locationReceived[0] = true;
                updateDistances();
            }
        });

        // Falls back to the fused provider if no location arrived within 4 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the legacy fix has already come, the fused request is skipped and only a
                // log line is written. A legacy fix that comes after the delay still updates the
                // distances, and so may follow a fused update.
                if (!locationReceived[0]) {
                    FusedLocationHelper.requestCurrentLocation(new FusedLocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(Location location) {
                            if (location != null) {
                                // The fused fix's double coordinates are narrowed to float for the
                                // GeoPoint; a null fix is ignored.
                                AttendanceLocationSelectionRecyclerAdapter.this.currentLocation = new LegacyLocationProvider.GeoPoint(new Float(location.getLatitude()).floatValue(), new Float(location.getLongitude()).floatValue());
                                updateDistances();
                            }
                        }
                    });
                } else {
                    Log.e("HRM LOCATION",  "WAS ALREADY RECEIVED");
                }
            }
        }, 4000);
    }

    /**
     * Puts the distance in metres from the given point to currentLocation into results[0] and
     * passes it to the listener synchronously. The listener is not called when there is no current
     * location or when the call throws, for example when unboxing a null latitude.
     */
    public void calculateDistances(Double lat2, Double lon2, DistanceListener listener) {
        float[] results = new float[3];
        try {
            if (currentLocation != null) {
                Location.distanceBetween(lat2, lon2, currentLocation.latitude, currentLocation.longitude, results);
                Log.d("DIS", "DISTANCE: " + results[0]);
                listener.onDistance(results[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AttendanceLocationSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attendance_location_selection, parent, false);
        return new AttendanceLocationSelectionViewHolder(view);
    }

    /**
     * calculateDistances answers synchronously, so the callback for the last index runs after all
     * the others, and the sort and refresh happen once per update. With a null currentLocation, or
     * an empty list, nothing is stored, sorted or redrawn.
     */
    void updateDistances() {
        for (int index = 0; index < locations.size(); index++) {
            AttendanceLocationModel location = locations.get(index);
            int position = index;
            calculateDistances(location.getLocationLatitude(), location.getLocationLongitude(), new DistanceListener() {
                @Override
                public void onDistance(Float distance) {
                    location.setDistanceFromOffice(distance.floatValue());

                    if (position == locations.size() - 1) {
                        // Sorts in place using the model's compareTo. Because the adapter keeps
                        // the caller's list reference, the caller's list is reordered too.
                        Collections.sort(locations);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(AttendanceLocationSelectionViewHolder holder, int position) {
        holder.bind(locations.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    private interface DistanceListener {
        void onDistance(Float distance);
    }

    /**
     * A static holder, so it gets resources through the application context rather than the
     * adapter.
     */
    static class AttendanceLocationSelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_attendance_location_radio)
        RadioButton radio;
        @BindView(R.id.item_attendance_location_title)
        TextView title;
        @BindView(R.id.item_attendance_location_distance)
        TextView distance;

        /**
         * Values above 1000 are shown in kilometres, others in metres, both rounded half-even to
         * two decimals with a " ~" prefix. For example, 1534.0 gives " ~1.53 km", 850.5 gives "
         * ~850.50 m" and exactly 1000 gives " ~1000.00 m".
         */
        private String formatDistance(Double distanceP) {
            String distanceS = " ~";
            if (distanceP > 1000) {
                Double kMeters = distanceP / 1000;
                distanceS = distanceS + new BigDecimal(kMeters).setScale(2, BigDecimal.ROUND_HALF_EVEN) + " km";
            } else {
                distanceS = distanceS + new BigDecimal(distanceP).setScale(2, BigDecimal.ROUND_HALF_EVEN) + " m";
            }
            return distanceS;
        }

        void bind(AttendanceLocationModel locationModel, int position, SelectionListener listener) {
            // An empty name is replaced by a string resource followed by the location id and saved
            // on the model, so later binds reuse it.
            if (locationModel.getLocationName().length() == 0) {
                locationModel.setLocationName(BaseApplication.getAppContext().getString(R.string.leaves_title) + locationModel.getLocationID());
            }
            title.setText(locationModel.getLocationName());
            // Hidden first, so a recycled row whose model has no distance shows nothing.
            distance.setVisibility(View.GONE);

            if (locationModel.getDistanceFromOffice() != null) {
                distance.setVisibility(View.VISIBLE);
                distance.setText(formatDistance(locationModel.getDistanceFromOffice()));
                distance.setTextColor(BaseApplication.getAppContext().getColor(R.color.appGreen));

                Log.d("R", "RIDUS: " + locationModel.getAttendanceOverviewLocationRelationModel().getRadius());
                // Green within the radius, red only when strictly beyond it. For example, 120 m
                // against a radius of 100 is red, while 100 m stays green.
                if (locationModel.getDistanceFromOffice() > locationModel.getAttendanceOverviewLocationRelationModel().getRadius()) {
                    distance.setTextColor(BaseApplication.getAppContext().getColor(R.color.appRed));
                }
            }
            // The radio only mirrors the model's flag; tapping a row does not change it here.
            radio.setChecked(locationModel.isSelected());
            itemView.setOnClickListener(event -> {
                notifyClick(listener, position, event);
            });
        }

        private void notifyClick(SelectionListener listener, int position, View event) {
            // Sends an empty key, with the position captured at bind time as the data.
            listener.onSelect("", position);
        }

        private AttendanceLocationSelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
