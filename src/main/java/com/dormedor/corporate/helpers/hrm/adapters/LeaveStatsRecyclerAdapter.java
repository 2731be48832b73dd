/*
 * Shows each leave type as a card with its remaining and allowed counts, an hour or day icon and a
 * background that marks selection, and reports taps to the caller. The adapter passes each model
 * and its position to LeaveStatsViewHolder.bind. bind resets the row's texts before filling them
 * because holders are reused across positions. The context given to the constructor supplies
 * colors and backgrounds, and the listener receives every row tap.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import java.util.List;

import app.utils.CommonUtils;

public class LeaveStatsRecyclerAdapter extends RecyclerView.Adapter<LeaveStatsRecyclerAdapter.LeaveStatsViewHolder> {

    /**
     * The caller's list, read on every bind and count, so changes to it show only after the
     * adapter is notified.
     */
    private List<LeaveTypeModel> leaveTypes;

    private ItemClickListener listener;

    private Context context;

    /**
     * Receives each tap as an array whose first element is the string "view" and whose second is
     * the tapped position as an Integer.
     */
    public interface ItemClickListener {
        void onClick(Object[] arguments);
    }

    public LeaveStatsRecyclerAdapter(Context context, List<LeaveTypeModel> leaveTypes, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.leaveTypes = leaveTypes;
    }

    @Override
    public LeaveStatsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_stats, parent, false);

        return new LeaveStatsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LeaveStatsViewHolder holder, final int position) {
        holder.bind(leaveTypes.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return leaveTypes.size();
    }

    /**
     * Inner rather than static so that bind can reach the adapter's context for colors and
     * drawables.
     */
    class LeaveStatsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_leave_stats_title)
        TextView statsTitle;

        @BindView(R.id.item_leave_stats)
        TextView stats;

        @BindView(R.id.item_leave_type)
        ImageView type;

        @BindView(R.id.item_leave_stats_view_group)
        ConstraintLayout viewGroup;

        @BindView(R.id.gh1)
        Guideline gh1;

        @BindView(R.id.item_leave_type_name)
        TextView leaveTypeNameCenterAligned;

        private LeaveStatsViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clears the texts first so a recycled row never keeps the previous type's name or counts;
         * whether the type is unlimited decides which text views are filled.
         */
        void bind(final LeaveTypeModel model, final int position, final ItemClickListener listener) {
            stats.setText("");
            statsTitle.setText("");

            // The remaining count, a slash, then the allowed count, each taken from the model's
            // stats and passed through CommonUtils.formatFloat with 1.
            final String statsFormatted = CommonUtils.formatFloat(model.getLeaveStatsModel().getRemainingLeaves(), 1) + '/' + CommonUtils.formatFloat(model.getLeaveStatsModel().getAllowedLeaves(), 1);

            stats.setText(statsFormatted);
            leaveTypeNameCenterAligned.setText("");

            // Places the guideline at 60% of the row on every bind.
            gh1.setGuidelinePercent(.6f);

            // An unlimited type shows no count; its name goes into the centred text view, and
            // statsTitle stays empty from the reset above. Any other type puts its name in
            // statsTitle and leaves the centred view empty.
            if(model.canIRequestUnlimited()) {
                stats.setText("");
                leaveTypeNameCenterAligned.setText(model.getLeaveTypeName());
            } else {
                // A negative remaining count, for example -1.5, gets the red color here.
                if(model.getLeaveStatsModel().getRemainingLeaves() < 0) {
                    stats.setTextColor(BaseApplication.getInstance().getColor(R.color.appRed));
                }
                statsTitle.setText(model.getLeaveTypeName());
            }


            if (model.isSelected()) {
                // Leave type 1 picks the hour icon; any other value picks the day icon.
                if (model.getLeaveType() == 1) {
                    type.setImageResource(R.drawable.ic_leave_hour_inactive);
                } else {
                    type.setImageResource(R.drawable.ic_leave_day_inactive);
                }
                stats.setTextColor(ContextCompat.getColor(LeaveStatsRecyclerAdapter.this.context, R.color.title));
                statsTitle.setTextColor(ContextCompat.getColor(LeaveStatsRecyclerAdapter.this.context, R.color.title));
                // The selected and unselected branches differ only in this background drawable.
                viewGroup.setBackground(ContextCompat.getDrawable(LeaveStatsRecyclerAdapter.this.context, R.drawable.bg_blue_background));
            } else {
                if (model.getLeaveType() == 1) {
                    type.setImageResource(R.drawable.ic_leave_hour_inactive);
                } else {
                    type.setImageResource(R.drawable.ic_leave_day_inactive);
                }
                stats.setTextColor(ContextCompat.getColor(LeaveStatsRecyclerAdapter.this.context, R.color.title));
                statsTitle.setTextColor(ContextCompat.getColor(LeaveStatsRecyclerAdapter.this.context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(LeaveStatsRecyclerAdapter.this.context, R.drawable.glossary_character_bg));
            }

            // The position is captured at bind time, so the listener receives the index from that
            // bind; the listener must be non-null by the time a row is tapped.
            itemView.setOnClickListener(v -> notifyClick(listener, position, v));

        }

        private void notifyClick(final ItemClickListener listener, final int position, final View view) {
            listener.onClick(new Object[]{"view", position});
        }
    }
}
