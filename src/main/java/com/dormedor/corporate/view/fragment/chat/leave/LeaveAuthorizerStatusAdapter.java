/*
 * Lists the authorizers of one leave request, one row each, showing the authorizer's name and
 * their decision. The adapter keeps the list it is given, inflates item_leave_status for each row,
 * and passes the list element at that position to the holder's bindStatus. bindStatus works out
 * the status text and colour from the element's actionPerformed and responseType values.
 */
package com.dormedor.corporate.view.fragment.chat.leave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.LeaveApprovalStatusResponseModel;

import java.util.ArrayList;

import app.utils.CommonUtils;

public class LeaveAuthorizerStatusAdapter extends RecyclerView.Adapter<LeaveAuthorizerStatusAdapter.LeaveStatusViewHolder> {

     
    /**
     * The constructor replaces this empty list with the caller's list, so row count and contents
     * follow that list; changes to it show only after the adapter is notified.
     */
    ArrayList<LeaveApprovalStatusResponseModel.AuthorizerStatus> statuses =new ArrayList<>();
    
    public LeaveAuthorizerStatusAdapter(ArrayList<LeaveApprovalStatusResponseModel.AuthorizerStatus> statuses) {
        this.statuses = statuses;
    }

    @Override
    public LeaveStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_status,parent,false);
        return new LeaveStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveStatusViewHolder holder, int position) {
        holder.bindStatus(statuses.get(position));
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public class LeaveStatusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.managername)
        TextView managerName;
        @BindView(R.id.status)
        TextView approveStatus;


        public LeaveStatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bindStatus(LeaveApprovalStatusResponseModel.AuthorizerStatus authorizerStatus){
            managerName.setText(authorizerStatus.getAuthorizerName());
            // Each bind first resets to the pending string in gray, so a recycled row never keeps
            // an earlier row's approved or rejected text.
            approveStatus.setText(BaseApplication.getAppContext().getString(R.string.pending));
            approveStatus.setTextColor(BaseApplication.getAppContext().getColor(R.color.appGray));
            // The response only counts once actionPerformed is 1: responseType 1 gives green
            // approved, and any other value gives red rejected. For example, action 1 with
            // response 0 shows rejected, and action 0 stays pending.
            if(authorizerStatus.getActionPerformed() == 1){
                if (authorizerStatus.getResponseType() == 1) {
                    String highlightText = BaseApplication.getAppContext().getString(R.string.approved);
                    // The whole word is passed as both the text and the part to highlight.
                    approveStatus.setText(CommonUtils.highlightSubstring(highlightText,highlightText, BaseApplication.getAppContext().getColor(R.color.appGreen2)));

                } else {
                    String highlightText = BaseApplication.getAppContext().getString(R.string.rejected);
                    approveStatus.setText(CommonUtils.highlightSubstring(highlightText,highlightText, BaseApplication.getAppContext().getColor(R.color.appRed2)));

                }
            }

        }
    }
}
