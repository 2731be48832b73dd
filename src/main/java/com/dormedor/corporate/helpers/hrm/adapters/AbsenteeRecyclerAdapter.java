/*
 * Adapts a list of leave records into rows showing the absent person's initials, name, leave type
 * with role, and date range. updateLeaves swaps the list and the search filter together and
 * redraws every row. Each bind reads the current filter to highlight matches in the name. Binding
 * runs database lookups for a missing user name, for the leave type and for the user's role, and
 * writes a resolved name back into the record.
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

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.corporate.models.CorporateUserModel;
import com.dormedor.corporate.helpers.corporate.models.UserModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import app.corporate.storage.CorporateDbHelper;
import app.hrm.HrmUtils;
import app.hrm.SearchHighlighter;
import app.hrm.db.HrmDatabaseHelper;
import app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AbsenteeRecyclerAdapter extends RecyclerView.Adapter<AbsenteeRecyclerAdapter.AbsenteeViewHolder> {
    /**
     * Search text to highlight, where empty means no highlight. It must not be null, because bind
     * calls length() on it.
     */
    String highlightText = "";
    private Context context;
    private ItemListener listener;
    private List<LeaveModel> leaves;

    public AbsenteeRecyclerAdapter(Context context, List<LeaveModel> leaves, ItemListener clickListener) {
        this.context = context;
        listener = clickListener;
        this.leaves = leaves;
    }

    @Override
    public AbsenteeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leaves, parent, false);
        return new AbsenteeViewHolder(view);
    }

    /**
     * Stores the given list reference instead of copying it. notifyDataSetChanged rebinds every
     * visible row with the new filter.
     */
    public void updateLeaves(ArrayList<LeaveModel> leavesP, String filter) {
        highlightText = filter;
        leaves = leavesP;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AbsenteeViewHolder holder, int position) {
        holder.bind(leaves.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    public interface ItemListener {
    }

    /**
     * A non-static inner class, so bind can use the adapter's context and highlightText.
     */
    class AbsenteeViewHolder extends RecyclerView.ViewHolder {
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

        void bind(LeaveModel absenteeM, int position, ItemListener listener) {
            String userName = absenteeM.getUserName();
            // A blank name is looked up among the active users with the record's user id. The
            // first match's name and surname are joined with a space and saved on the record, so
            // later binds skip this lookup. With no match the name stays empty.
            if (userName.isEmpty()) {
                CorporateDbHelper corporateDbHelper=new CorporateDbHelper(context);
                ArrayList<UserModel> users = corporateDbHelper.getActiveUsers(absenteeM.getUserID());
                if (users.size()>0){
                    userName=users.get(0).getName()+ ' ' + users.get(0).getSurname();
                    absenteeM.setUserName(userName);
                }
            }
            // Every row gets the same circle tinted with the subtitle colour; only the initials
            // text differs.
            initialBg.setImageResource(R.drawable.white_cirlce_bg);
            ImageViewCompat.setImageTintList(initialBg, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.subTitle)));
            initial.setText(CommonUtils.getInitials(userName));

            if (highlightText.length() > 0) {
                title.setText(SearchHighlighter.INSTANCE.highlight(highlightText, userName));
            } else {
                title.setText(userName);
            }

            // The leave type name is the first match for the type id, or empty when nothing
            // matches.
            ArrayList<LeaveTypeModel> leaveTypes = new HrmDatabaseHelper(context).getLeaveTypes(absenteeM.getLeaveTypeID());
            String leaveTypeName = "";
            if (leaveTypes.size() > 0) {
                leaveTypeName = leaveTypes.get(0).getLeaveTypeName();
            }

            ArrayList<CorporateUserModel> userRoles = new CorporateDbHelper(context).getCorporateUsers(absenteeM.getUserID());
            String roleName = "";
            if (userRoles.size()>0){
                // The role is used only when a leave type name was found and the role is
                // non-empty. For example, "Sick" and "Manager" give "Sick | Manager", while a
                // missing type leaves the description empty even when a role exists.
                if (leaveTypeName.length() > 0){
                    if (userRoles.get(0).getRoleName().length()>0){
                        roleName = userRoles.get(0).getRoleName();
                    }
                }
            }
            if (roleName.length() > 0) {
                leaveTypeName = leaveTypeName + " | " + roleName;
            }
            description.setText(leaveTypeName);

            String rangeText = HrmUtils.convertToDisplayDate(absenteeM.getFromDate());
            // The end date is appended only when it is present and differs from the start date,
            // ignoring case, so a same-day leave shows a single date.
            if ((absenteeM.getToDate().length() > 0) && (!absenteeM.getFromDate().equalsIgnoreCase(absenteeM.getToDate()))) {
                rangeText = rangeText + " - " + HrmUtils.convertToDisplayDate(absenteeM.getToDate());
            }
            date.setText(rangeText);
            // The status line is hidden on every bind.
            status.setVisibility(View.GONE);
        }

        private AbsenteeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields above through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
