/*
 * Lists days, each row with a formatted day header, a nested list of that day's shifts and their
 * total duration. bind starts an asynchronous load through DateUtils.loadShiftsForDate. The
 * callback moves to the UI thread through the activity before touching any view. Each finished
 * load builds a new ShiftAdapter that receives the helper passed to this adapter's constructor.
 */
package com.dormedor.corporate.helpers.hrm.adapters.workschedule;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.hrm.db.HrmDatabaseHelper;
import app.location.DateUtils;

public class WorkScheduleAdapter extends RecyclerView.Adapter<WorkScheduleAdapter.DateViewHolder> {

    private List<Date> dates;
    /**
     * Database helper passed on unchanged to each nested ShiftAdapter.
     */
    HrmDatabaseHelper listener;
    /**
     * Used only to run the load callback on the UI thread, so it must still be non-null when a
     * load finishes.
     */
    Activity activity;

    public WorkScheduleAdapter(List<Date> dates, Activity activity, HrmDatabaseHelper listener) {
        this.dates = dates;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shift, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        Date date = dates.get(position);
        holder.bind(date,position);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.rv_shifts)
        RecyclerView recyclerView;
        @BindView(R.id.totalShiftHours)
        TextView totalDuration;

        ShiftAdapter shiftAdapter;
        /**
         * The date this holder last bound; the callback checks it to see whether the row still
         * shows the date it loaded.
         */
        Date boundDate;

        private DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        void bind(Date date,int position){
            this.date.setText("");
            this.date.setText(DateUtils.formatDayHeader(date));
            boundDate = date;

            // Shifts load asynchronously. If the holder is recycled before the callback, the
            // result is dropped once the row is showing another date.
            DateUtils.loadShiftsForDate(date, new DateUtils.ShiftsCallback() {
                @Override
                public void onShiftsLoaded(ArrayList<ShiftResponseModel.Shift> shifts, String totalShiftDuration) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reference comparison: a result is kept only while the holder holds
                            // the very Date object it was loaded for, so an equal but distinct
                            // Date object counts as another date.
                            if (boundDate != date) {
                                return;
                            }
                            Log.e("MY SHIFTS ",":"+shifts.size());
                            //Pass the shifts to the sub adapter

                            shiftAdapter = new ShiftAdapter(shifts,outerAdapter().listener);
                            // Each load replaces the nested list's layout manager and adapter with
                            // new ones.
                            recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                            recyclerView.setAdapter(shiftAdapter);
                            totalDuration.setText(totalShiftDuration);
                        }
                    });

                }
            });

        }

        /**
         * Gives the anonymous callback and Runnable, where this refers to themselves, a path to
         * the enclosing adapter's fields.
         */
        final WorkScheduleAdapter outerAdapter() {
            return WorkScheduleAdapter.this;
        }
    }


}
