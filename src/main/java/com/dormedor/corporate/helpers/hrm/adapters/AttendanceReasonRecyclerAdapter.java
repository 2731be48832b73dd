/*
 * Shows a list of attendance reasons as rows with a title and a radio button, and reports row taps
 * to a listener. The adapter inflates item_attendance_reason for each row. The view holder's
 * constructor binds the two views, then bind fills them from the model and installs a click
 * handler. Nothing here changes a model's selected flag, so the checked radio changes only when
 * the models change and the rows are rebound.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.AttendanceReasonModel;

import java.util.List;

public class AttendanceReasonRecyclerAdapter extends RecyclerView.Adapter<AttendanceReasonRecyclerAdapter.AttendanceReasonViewHolder> {

    private OnReasonSelectedListener clickListener;
    /**
     * Held by reference, not copied. getItemCount reads its size on every call, so changes to the
     * caller's list show up once the adapter is notified.
     */
    private List<AttendanceReasonModel> reasons;

    public AttendanceReasonRecyclerAdapter(List<AttendanceReasonModel> reasons, OnReasonSelectedListener clickListener) {
        this.clickListener = clickListener;
        this.reasons = reasons;
    }

    @Override
    public AttendanceReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_reason, parent, false);
        return new AttendanceReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttendanceReasonViewHolder holder, int position) {
        holder.bind(reasons.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class AttendanceReasonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_attendance_reason_title)
        TextView title;

        @BindView(R.id.item_attendance_reason_radio)
        RadioButton radio;

        void bind(AttendanceReasonModel model, int position, OnReasonSelectedListener clickListener) {

            // An empty name is replaced by the leaves_title string followed directly by the reason
            // id, with no space. The result is written back into the model, so it persists in the
            // shared list; for example, id 7 gives the title string immediately followed by 7.
            if (model.getReasonName().length() == 0)
                model.setReasonName(BaseApplication.getAppContext().getString(R.string.leaves_title) + model.getReasonID());

            title.setText(model.getReasonName());
            // The radio button only mirrors the model's flag; tapping the row does not toggle it
            // here.
            radio.setChecked(model.isSelected());
            // The lambda captures the position passed to bind, so a tap reports the index the row
            // had when it was last bound.
            itemView.setOnClickListener(v -> onItemClicked(clickListener, position, v));
        }

        private static void onItemClicked(OnReasonSelectedListener listener, int position, View v) {
            // The type argument is always an empty string and the int position is boxed into the
            // Object parameter; the tapped view itself is not passed on.
            listener.onItemClick("", position);
        }

        private AttendanceReasonViewHolder(View itemView) {
            super(itemView);
            // Fills title and radio through ButterKnife, which must happen before bind touches
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnReasonSelectedListener {
        /**
         * position arrives as an Integer boxed into Object, so implementers must cast it back.
         */
        void onItemClick(String type, Object position);
    }
}
