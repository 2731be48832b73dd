/*
 * Lists leave types as rows with a title and a radio button and reports which row was tapped. Each
 * bind checks the radio from the model's selected flag, so the list shows the selection held in
 * the models and does not track it itself. The listener receives an empty field name and the
 * tapped position.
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
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import java.util.List;

public class LeaveTypeRecyclerAdapter extends RecyclerView.Adapter<LeaveTypeRecyclerAdapter.LeaveTypeViewHolder> {

    /**
     * The caller's list; bind may change its models, as described below.
     */
    private List<LeaveTypeModel> leaveTypes;

    private ItemSelectListener listener;

    public interface ItemSelectListener {
        void onClick(String fldName, Object itmSelected);
    }

    public LeaveTypeRecyclerAdapter(final List<LeaveTypeModel> leaveTypes, final ItemSelectListener listener) {
        this.listener = listener;
        this.leaveTypes = leaveTypes;

    }


    @Override
    public LeaveTypeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_type, parent, false);

        return new LeaveTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LeaveTypeViewHolder holder, final int position) {
        holder.bind(leaveTypes.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return leaveTypes.size();
    }


    /**
     * Static, so it cannot reach the adapter; bind receives the listener as an argument.
     */
    static class LeaveTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_leave_type_title)
        TextView title;

        @BindView(R.id.item_leave_type_radio)
        RadioButton radio;

        private LeaveTypeViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final LeaveTypeModel model, final int position, final ItemSelectListener listener) {
            // Fills in a missing name on the model itself, so later binds and any other reader of
            // the same model see the built name. For ID 4, the name becomes the leaves_title
            // string followed by 4. The name must not be null here.
            if(model.getLeaveTypeName().length()==0){
                model.setLeaveTypeName(BaseApplication.getInstance().getString(R.string.leaves_title)+model.getLeaveTypeID());
            }
            title.setText(model.getLeaveTypeName());
            radio.setChecked(model.isSelected());

            itemView.setOnClickListener(v -> notifyClick(listener, position, v));
        }
        private static void notifyClick(final ItemSelectListener listener, final int position, final View view) {
            // The position is boxed to an Integer and passed as the selected item; the tapped view
            // is not passed on.
            listener.onClick("", position);
        }
    }
}
