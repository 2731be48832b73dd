/*
 * Lists the shifts of one day, one row per shift, with its time slot, duration, location, and the
 * assigned employee's full name and initials. bind resolves the employee by id through
 * WorkScheduleFragment.findUser. The signed-in user's row, found by comparing with an id read from
 * the app preferences, gets a blue name badge, and other rows get a gray one. WorkScheduleAdapter
 * creates one of these adapters for each loaded day.
 */
package com.dormedor.corporate.helpers.hrm.adapters.workschedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.hrm.models.ShiftResponseModel;
import com.dormedor.corporate.view.fragment.hrm.WorkScheduleFragment;

import java.util.List;

import app.hrm.db.HrmDatabaseHelper;
import app.prefs2.AppPreferences;

public class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.ShiftViewHolder> {


     HrmDatabaseHelper databaseHelper;

    public ShiftAdapter(List<ShiftResponseModel.Shift> shifts,HrmDatabaseHelper helper) {
        this.shifts = shifts;
        this.databaseHelper = helper;
    }

    /**
     * The caller's list, read on every bind and count.
     */
    private List<ShiftResponseModel.Shift> shifts;


@Override
public ShiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_employee_shift, parent, false);
        return new ShiftViewHolder(view);
}

@Override
public void onBindViewHolder(ShiftViewHolder holder, int position) {
        ShiftResponseModel.Shift shift = shifts.get(position);
    holder.bind(shift,position);
}

    @Override
    public int getItemCount() {
        return shifts.size();
    }

    class ShiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shiftSlot)
        TextView timeSlot;
        @BindView(R.id.shiftDuration)
        TextView shiftDuration;

        @BindView(R.id.locationName)
        TextView locationName;

        @BindView(R.id.employeeName)
        TextView employeeName;

        @BindView(R.id.shortName)
        TextView shortNamee;

        private ShiftViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets the name and initials before filling them, so a row recycled from another shift
         * keeps no old text.
         */
        void bind(ShiftResponseModel.Shift shift,int position){
            timeSlot.setText(shift.formattedtime);
            locationName.setText(shift.locationName);
            // The user is looked up by id through the fragment; if none is found, the name stays
            // hidden and the initials stay empty.
            UserModel userModel = WorkScheduleFragment.findUser(shift.userid);
            employeeName.setText("");
            shortNamee.setText("");
            // Hidden and cleared each bind so recycled rows never show a stale name; it is shown
            // again only when a name is found.
            employeeName.setVisibility(View.GONE);
            shiftDuration.setText(shift.shiftDuration);

            //Get name initials
            if(userModel!=null){

                // Initials are the first letter of the name followed by the first letter of the
                // surname, each added only when that part is non-empty. "Ana" and "Lee" give "AL",
                // an empty name with "Lee" gives "L", and "Ana" with an empty surname gives "A".
                // The full name is shown only when the name part is non-empty.
                String sName = "";
                if(userModel.getName().length()>0){
                    sName = userModel.getName().charAt(0)+"";
                    employeeName.setText(userModel.getName()+" "+userModel.getSurname());
                    employeeName.setVisibility(View.VISIBLE);
                }

                String sNameSurname = sName;
                if(userModel.getSurname().length()>0){
                    sNameSurname = sName+userModel.getSurname().charAt(0);
                }
                shortNamee.setText(sNameSurname);

                // Compares the int stored under "user_id" with the shift's user id. Background and
                // color are set only when a user was found; otherwise the hidden name view keeps
                // whatever an earlier row set.
                if(AppPreferences.getInstance(BaseApplication.getInstance()).getInt("user_id")==shift.userid){
                    employeeName.setBackground(BaseApplication.getInstance().getDrawable(R.drawable.bg_blue_round));
                    employeeName.setTextColor(BaseApplication.getInstance().getColor(R.color.appWhite));
                }else{
                    employeeName.setBackground(BaseApplication.getInstance().getDrawable(R.drawable.bg_gray_round));
                    employeeName.setTextColor(BaseApplication.getInstance().getColor(R.color.gray_6));
                }
            }


        }
    }

}
