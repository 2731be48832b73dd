/*
 * Lists leave requests, each row showing an initials badge, the type name, a note or day count,
 * the start date and a coloured status, and reports row taps to a listener. bind takes the shown
 * status from the leave's own status. When more than one manager status is attached, it combines
 * those statuses instead. The resulting value 1 shows accepted, 2 rejected and 3 cancelled, and
 * anything else shows pending.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.LeaveManagerStatus;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;

import app.hrm.HrmUtils;
import app.utils.CommonUtils;

import java.util.List;

public class LeaveRecyclerAdapter extends RecyclerView.Adapter<LeaveRecyclerAdapter.LeaveViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    private List<LeaveModel> leaves;
    private OnLeaveClickListener clickListener;
    private Context context;

    public LeaveRecyclerAdapter(Context context, List<LeaveModel> leaves, OnLeaveClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.leaves = leaves;
    }

    @Override
    public LeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaves, parent, false);
        return new LeaveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveViewHolder holder, int position) {
        holder.bind(leaves.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    class LeaveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_leave_initial_bg)
        ImageView initialBg;

        @BindView(R.id.item_leave_initial)
        TextView initial;

        @BindView(R.id.item_leave_title)
        TextView title;

        @BindView(R.id.item_leave_description)
        TextView description;

        @BindView(R.id.item_leave_date)
        TextView date;

        @BindView(R.id.item_leave_status)
        TextView status;

        void bind(LeaveModel model, int position, OnLeaveClickListener clickListener) {

            // An empty type name becomes leaves_title followed directly by the type id. It is
            // written back into the model, so the default persists in the shared list.
            if (model.getLeaveTypeName().length() == 0)
                model.setLeaveTypeName(BaseApplication.getAppContext().getString(R.string.leaves_title) + model.getLeaveTypeID());
                // This line and the next two run on every bind, not only when the name was empty:
                // the badge is always a grey-tinted circle holding the initials of the final type
                // name.
                initialBg.setImageResource(R.drawable.white_cirlce_bg);
                ImageViewCompat.setImageTintList(initialBg, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.subTitle)));
                initial.setText(CommonUtils.getInitials(model.getLeaveTypeName()));

            title.setText(model.getLeaveTypeName());
            description.setText(model.getLeaveNote());

            // A positive day count overwrites the note set just above, so the note shows only when
            // the count is zero or less.
            if (model.getLeaveDaysCount() > 0) {
                String daysCount = BaseApplication.getAppContext().getString(R.string.leave_detail_bottomsheet_day_count) + "  " + model.getLeaveDaysCount();
                description.setText(daysCount);
            }
            // Only the start date is shown, converted for display by
            // HrmUtils.convertToDisplayDate.
            date.setText(HrmUtils.convertToDisplayDate(model.getFromDate()));

            // Starts from the leave's own status; this value stands when there are zero or one
            // manager entries.
            int mode = model.getLeaveStatus();
            boolean areAllAccepted = true;

            // With two or more manager entries, an entry of 2 makes the leave rejected and stops
            // the scan. An entry of 0 blocks acceptance, and any other value counts as accepted.
            // For example, [1,1] gives 1, [1,0] gives 0 and [1,2] gives 2.
            if (model.getLeaveManagerStatusList().size() > 1) {

                for (LeaveManagerStatus managerStatus : model.getLeaveManagerStatusList()) {

                    if (managerStatus.getLeaveStatus() == 2) {
                        mode = 2;
                        areAllAccepted = false;
                        break;
                    }

                    // A 0 entry does not stop the loop, so a later entry of 2 can still make the
                    // result rejected.
                    if (managerStatus.getLeaveStatus() == 0)
                        areAllAccepted = false;
                }

                // An all-accepted list sets 1 whatever the leave's own status was. Otherwise the
                // result is 0, unless it is already 2, either from a rejecting entry or from the
                // leave's own status.
                if (areAllAccepted)
                    mode = 1;
                else
                if (mode != 2)
                    mode = 0;
            }

            // Every branch sets both colour and text, so a recycled row never keeps a previous
            // status.
            switch (mode) {
                case 1:
                    status.setTextColor(ContextCompat.getColor(context, R.color.appGreen2));
                    status.setText(R.string.leave_status_accepted);
                    break;

                case 2:
                    status.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    status.setText(R.string.leave_status_rejected);
                    break;

                // Cancelled uses the same red as rejected and differs only in its text.
                case 3:
                    status.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    status.setText(R.string.leave_status_cancelled);
                    break;

                default:
                    status.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                    status.setText(R.string.leave_status_pending);
                    break;
            }

            itemView.setOnClickListener(v -> onItemClicked(clickListener, position, v));
        }

        private void onItemClicked(OnLeaveClickListener listener, int position, View v) {
            // Sends a two-element array: the action string "view" and the position captured at
            // bind time, boxed as an Integer.
            listener.onItemClick(new Object[]{"view", position});
        }

        private LeaveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnLeaveClickListener {
        void onItemClick(Object[] body);
    }
}
