/*
 * Adapts a list of shifts to rows of the item_employee_shift layout for the shift bottom sheet.
 * Each row shows the start and end time, the duration between them and the location. A tap on a
 * row reports ("", position) to the listener given at construction. The list is kept by reference,
 * so changes the owner makes to it, such as marking a shift selected, appear after the owner calls
 * a notify method.
 */
package com.dormedor.corporate.view.fragment.hrm.shifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.account.app.R;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;

import java.util.ArrayList;

import app.location.DateUtils;

public class ShiftsAttendanceAdapter extends RecyclerView.Adapter<ShiftsAttendanceAdapter.ShiftViewHolder> {

    ArrayList<ShiftResponseModel.Shift> shifts = new ArrayList<>();
    AttendanceShiftsBottomSheet.ShiftSelectListener listener;

    public ShiftsAttendanceAdapter(ArrayList<ShiftResponseModel.Shift> shifts,  AttendanceShiftsBottomSheet.ShiftSelectListener listener) {
        this.shifts = shifts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftViewHolder holder, int position) {

        holder.bind(shifts.get(position), position);

        // A new click listener is set on each bind and captures the position this row was bound
        // at. The int is boxed into the Object argument, which the sheet's handler casts back to
        // int.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected("", position);
            }
        });

    }


    @NonNull
    @Override
    public ShiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_shift, parent, false);
        // The cast works because inflating against the parent gives the view
        // RecyclerView.LayoutParams, which is a MarginLayoutParams. setMargins takes pixels, so
        // the 12 px top gap varies in apparent size with screen density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 12, 0, 0);
        view.setLayoutParams(layoutParams);
        return new ShiftViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return shifts.size();
    }

    class ShiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.dormedor.corporate.account.app.R.id.shiftSlot)
        TextView timeSlot, shiftDuration, locationName, employeeName, shortNamee;
        @BindView(R.id.radio)
        RadioButton radioButton;

        public ShiftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ShiftResponseModel.Shift shift, int position) {
            // shortName and employeeName are hidden on every row, and the employee text is also
            // cleared so a recycled holder carries no old value.
            shortNamee.setVisibility(View.GONE);


            timeSlot.setText(DateUtils.trimToHourMinute(shift.starttime) + " - " + DateUtils.trimToHourMinute(shift.endtime));

            locationName.setText(shift.locationName);
            employeeName.setText("");
            employeeName.setVisibility(View.GONE);
            // starttime and endtime are parsed through DateUtils before the duration is formatted,
            // while the time slot above uses their trimmed string form.
            shiftDuration.setText(DateUtils.formatDurationBetween(DateUtils.parseTime(shift.starttime), DateUtils.parseTime(shift.endtime)));


        }
    }
}
