/*
 * Shows attendance locations as rows styled by each model's selected flag: white text on the
 * active background when selected, title colour on the plain background otherwise. The adapter
 * only reads that flag and never changes it. A tap on a row goes to the ClickListener as a
 * two-element array holding the tag "view" and the row position.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.hrm.models.AttendanceLocationModel;

import java.util.List;

public class AttendanceLocationRecyclerAdapter extends RecyclerView.Adapter<AttendanceLocationRecyclerAdapter.AttendanceLocationViewHolder> {
    private Context context;
    private ClickListener listener;
    private List<AttendanceLocationModel> locations;
    public interface ClickListener {
        /**
         * The first array element is a fixed tag and the second is the row position as an Integer.
         */
        public void onClick(Object data[]);
    }

    public AttendanceLocationRecyclerAdapter(Context context, List<AttendanceLocationModel> locations,  ClickListener clickListener) {
        this.context = context;
        listener = clickListener;
        this.locations = locations;
    }

    @Override
    public AttendanceLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attendance_location, parent, false);
        return new AttendanceLocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceLocationViewHolder holder, int position) {
        holder.bind(locations.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class AttendanceLocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_attendance_location)
        TextView location;
        @BindView(R.id.item_attendance_location_title)
        TextView locationTitle;
        @BindView(R.id.item_attendance_location_view_group)
        ConstraintLayout viewGroup;

        void bind(AttendanceLocationModel locationModel, int position, ClickListener listener) {
            // The location line is hidden on every bind, so only its colour is set below.
            location.setVisibility(View.GONE);
            locationTitle.setText(locationModel.getLocationName());
            // Both branches set every colour and the background, because recycled rows keep the
            // styling of their earlier binds.
            if (locationModel.isSelected()) {
                location.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                locationTitle.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.glossary_character_active_bg));
            } else {
                location.setTextColor(ContextCompat.getColor(context, R.color.title));
                locationTitle.setTextColor(ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.glossary_character_bg));
            }
            // A new click listener is set on every bind, and it captures the position at bind
            // time. If items move without a rebind, that position is out of date.
            itemView.setOnClickListener(event -> {
                notifyClick(listener, position, event);
            });
        }

        private void notifyClick(ClickListener listener, int position, View event) {
            // listener must not be null; the clicked view is not passed on.
            listener.onClick(new Object[]{"view", position});
        }

        private AttendanceLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
