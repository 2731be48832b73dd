/*
 * Binds one leave request row in a chat RecyclerView, from either a MessageModel (bindMessage) or
 * an ActionMessage (bindActionMessage). The constructor opens the HRM database helper, which both
 * bind paths query to turn the request's leave type id into a display name. Each bind decides
 * between accept and reject buttons and a status line by comparing the authorizer id with the
 * stored user_id preference. It then builds the from and to labels from a date plus either a time
 * or a day type. Taps go to the adapter's MessageActionListener as an action key plus the adapter
 * position.
 */
package app.chat.holder;

import android.content.Context;
import android.database.SQLException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.hrm.models.LeaveTypeModel;

import java.util.ArrayList;

import app.hrm.db.HrmDatabaseHelper;
import app.prefs2.AppPreferences;
import app.statements.StatementUtils;
import app.survey.SurveyFilter;
import app.utils.CommonUtils;
import ui.chat.MessageAdapter;

public class LeaveMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView userNameText;
    private TextView timeText;
    private TextView statusText;
    private TextView leaveTypeText;
    private TextView leaveTypeMoreText;
    private TextView fromDateText;
    private TextView toDateText;
    private View leaveView;
    private RelativeLayout dateLayout;
    private TextView dateText;

    private HrmDatabaseHelper leaveDb;
    private Context context;
    private TextView acceptButton,rejectButton;
    /**
     * Package-private status line, used only by bindActionMessage to show the approved or rejected
     * outcome.
     */
    TextView leaveStatusText;
    /**
     * initDb runs before the view lookups and relies on the context having just been stored.
     */
    public LeaveMessageViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        initDb();

        userNameText = itemView.findViewById(R.id.userNameText);
        leaveStatusText = itemView.findViewById(R.id.messageLeaveStatus);
        timeText = itemView.findViewById(R.id.messageTimeText);
        statusText = itemView.findViewById(R.id.messageStatus);
        leaveTypeText = itemView.findViewById(R.id.messageLeaveTypeName);
        leaveTypeMoreText = itemView.findViewById(R.id.messageLeaveTypeMore);
        fromDateText = itemView.findViewById(R.id.messageLeaveFrom);
        toDateText = itemView.findViewById(R.id.messageLeaveTo);
        leaveView = itemView.findViewById(R.id.messageLeaveView1);
        acceptButton = itemView.findViewById(R.id.messageLeaveAccept);
        rejectButton = itemView.findViewById(R.id.messageLeaveReject);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        dateText = itemView.findViewById(R.id.message_date);


    }
    /**
     * Creates the helper only if it is absent and opens it only if it is closed. An SQLException
     * is printed and not rethrown, so the holder is still built when opening fails.
     */
    private void initDb(){


        if (leaveDb == null){
            leaveDb = new HrmDatabaseHelper(context);


        }
        if (!leaveDb.isDatabaseOpen()){
            try {
                leaveDb.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the row from a MessageModel; getReferenceMessageId and getLeaveRequest must be
     * non-null, since both are dereferenced.
     */
    public void bindMessage(MessageModel message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        timeText.setText(CommonUtils.formatTime(message.getTime()));
        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDate(message.getTime()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }

        // The buttons need both conditions: the current user is the authorizer and the message has
        // no reference id. After an action they stay visible with the disabled background.
        if(message.getAuthorizerId()==AppPreferences.getInstance(context).getInt("user_id") && message.getReferenceMessageId().length()==0){
            acceptButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.VISIBLE);
            if (message.getActionPerformed() == 1) {
                acceptButton.setBackground(ContextCompat.getDrawable(context, R.drawable.leave_button_disabled));
                rejectButton.setBackground(ContextCompat.getDrawable(context, R.drawable.leave_button_disabled));
            } else {
                acceptButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                rejectButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_red_round));
            }
        }
        else{
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }
        // An empty reference id always gives the orange request label. Otherwise approval status 1
        // gives accept in green, 2 gives reject in red, and any other value gives the request
        // label again.
        if(message.getReferenceMessageId().length() == 0){
            statusText.setText(R.string.leave_status_request);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_request, 0, 0, 0);
        }
        else{
            switch (message.getApprovalStatus()){
                case 1:
                    statusText.setText(R.string.leave_status_accept);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_accept, 0, 0, 0);
                    break;
                case 2:
                    statusText.setText(R.string.leave_status_reject);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_reject, 0, 0, 0);
                    break;
                default:
                    statusText.setText(R.string.leave_status_request);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_request, 0, 0, 0);
                    break;
            }
        }
        // Looks up the type name locally by id; only the first match is used, and no match leaves
        // the label blank.
        ArrayList<LeaveTypeModel> typeList = leaveDb.getLeaveTypes(message.getLeaveRequest().getLeaveTypeID());
        if (typeList.size() > 0) {
            leaveTypeText.setText(typeList.get(0).getLeaveTypeName());
        } else {
            leaveTypeText.setText("");
        }
        // When time is included or the leave type is 1, the time is appended after a comma, so
        // date D and time T give "D, T"; otherwise the day type follows after a space, as "D
        // dayType".
        String fromDate = message.getLeaveRequest().getFromDate();
        if (message.getLeaveRequest().isTimeIncluded() || message.getLeaveRequest().getLeaveType()==1) {
            fromDate = fromDate + ", " + message.getLeaveRequest().getFromTime();
        } else {
            fromDate = fromDate + " " + message.getLeaveRequest().getFromDayType();
        }
        if (fromDate.length() > 0) {
            fromDateText.setText(fromDate);
            fromDateText.setVisibility(View.VISIBLE);
        } else {
            fromDateText.setVisibility(View.GONE);
        }
        // The to-date label follows the same rule, using the to time or the to day type.
        String toDate = message.getLeaveRequest().getToDate();

        if (message.getLeaveRequest().isTimeIncluded() || message.getLeaveRequest().getLeaveType()==1) {
            toDate = toDate + ", " + message.getLeaveRequest().getToTime();
        } else {
            toDate = toDate + " " + message.getLeaveRequest().getToDayType();
        }

        // leaveView is shown and hidden together with the to-date text.
        if (toDate.length() > 0) {
            toDateText.setText(toDate);
            leaveView.setVisibility(View.VISIBLE);
            toDateText.setVisibility(View.VISIBLE);
        } else {
            leaveView.setVisibility(View.GONE);
            toDateText.setVisibility(View.GONE);
        }
        // View-more, accept and reject taps report leave_view_more, leave_accept and leave_reject.
        // Accept and reject fire only while actionPerformed is 0, checked at tap time.
        leaveTypeMoreText.setOnClickListener(v -> {
            listener.onItemAction("leave_view_more", position);
        });
        acceptButton.setOnClickListener(v -> {
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("leave_accept", position);
            }
        });
        rejectButton.setOnClickListener(v -> {
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("leave_reject", position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            listener.onItemAction("message_info", position);
            return true;
        });
    }

    /**
     * Fills the row from an ActionMessage. Its leave request may be null, which the early return
     * further down handles. Button visibility is decided twice, and the second decision wins for
     * the authorizer.
     */
    public void bindActionMessage(ActionMessageResponseModel.ActionMessage message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        if(message.getCreationDate()!=null) {
            long timeMillis = SurveyFilter.parseDateTime(message.getCreationDate()).getTimeInMillis();
            timeText.setText(CommonUtils.timeAgoLong(timeMillis));
        }
        // Here the raw creation date goes straight to formatDateString, with no formatDisplayDate
        // step first.
        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDateString(message.getCreationDate()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }
        // First pass: the authorizer sees the buttons only when the reference id is 0. With
        // actionPerformed 1 they are replaced by the outcome line, where response type 1 means
        // approved and any other value rejected, with the leave label prefix in appGray.
        if(message.getAuthorizerID()==AppPreferences.getInstance(context).getInt("user_id") && message.getReferenceID()==0){
            acceptButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.VISIBLE);
            if (message.getActionPerformed() == 1) {
                acceptButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
                leaveStatusText.setVisibility(View.VISIBLE);
                if(message.getResponseType()==1) {
                    String leaveStatus = BaseApplication.getInstance().getString(R.string.leave)+": "+ BaseApplication.getInstance().getString(R.string.approved);
                    leaveStatusText.setText(CommonUtils.highlightSubstring(leaveStatus,BaseApplication.getInstance().getString(R.string.leave)+":",BaseApplication.getInstance().getColor(R.color.appGray)));
                }
                else {
                    String leaveStatus = BaseApplication.getInstance().getString(R.string.leave) + ": " + BaseApplication.getInstance().getString(R.string.rejected);
                    leaveStatusText.setText(CommonUtils.highlightSubstring(leaveStatus, BaseApplication.getInstance().getString(R.string.leave) + ":", BaseApplication.getInstance().getColor(R.color.appGray)));
                }

            } else {
                leaveStatusText.setVisibility(View.GONE);
                acceptButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                rejectButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_red_round));
            }
        }
        else{
            leaveStatusText.setVisibility(View.GONE);
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }
        // The status label always starts as the leave request text with the calendar icon. Type 2
        // then switches the text to the cancel request string in red; any other type keeps the
        // text in gray.
        statusText.setText(R.string.leave_status_request);
        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_calender, 0, 0, 0);
        // Cancel Message
        if(message.getType()==2){
            statusText.setText(R.string.leave_cancel_request);
            statusText.setTextColor(BaseApplication.getInstance().getColor(R.color.appRed));
        }
        else{
           statusText.setTextColor(BaseApplication.getInstance().getColor(R.color.appGray));
        }
        // Second pass, ignoring the reference id: for the authorizer, actionPerformed alone now
        // decides button visibility. For example, an authorizer with reference id 5 and
        // actionPerformed 0 is hidden by the first pass and then shown here. leaveStatusText keeps
        // what the first pass set.
        if(message.getAuthorizerID()==AppPreferences.getInstance(context).getInt("user_id")) {
            if (message.getActionPerformed() == 1) {
                acceptButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
            } else {
                acceptButton.setVisibility(View.VISIBLE);
                rejectButton.setVisibility(View.VISIBLE);
            }
        }
        // Without a leave request, every listener is removed and the leave fields are cleared
        // before returning, so a reused holder neither shows the previous row's dates nor fires
        // its actions.
        if(message.getLeaveRequest()==null){
            acceptButton.setOnClickListener(null);
            rejectButton.setOnClickListener(null);
            leaveTypeMoreText.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
            leaveTypeText.setText("");
            fromDateText.setVisibility(View.GONE);
            leaveView.setVisibility(View.GONE);
            toDateText.setVisibility(View.GONE);
            return;
        }
        // When the local lookup finds no type, the name carried on the request is used, and if
        // that is null the label is left blank.
        ArrayList<LeaveTypeModel> typeList = leaveDb.getLeaveTypes(message.getLeaveRequest().getLeaveTypeID());
        if (typeList.size() > 0) {
            leaveTypeText.setText(typeList.get(0).getLeaveTypeName());
        } else {
            if(message.getLeaveRequest().getLeaveTypeName()!=null) {
                leaveTypeText.setText(message.getLeaveRequest().getLeaveTypeName());
            }
            else {
                leaveTypeText.setText("");
            }
        }
        // Dates pass through formatDisplayDate first. The time-or-day-type rule matches
        // bindMessage, but here time inclusion is an int compared with 1 rather than a boolean.
        String fromDate =   StatementUtils.formatDisplayDate(message.getLeaveRequest().getFromDate());
        if (message.getLeaveRequest().getIsTimeIncluded()==1 || message.getLeaveRequest().getLeaveType()==1) {
            fromDate = fromDate + ", " + message.getLeaveRequest().getFromTime();
        } else {
            fromDate = fromDate + " " + message.getLeaveRequest().getFromDayType();
        }
        if (fromDate.length() > 0) {
            fromDateText.setText(fromDate);
            fromDateText.setVisibility(View.VISIBLE);
        } else {
            fromDateText.setVisibility(View.GONE);
        }
        String toDate = StatementUtils.formatDisplayDate(message.getLeaveRequest().getToDate());
        if (message.getLeaveRequest().getIsTimeIncluded()==1 || message.getLeaveRequest().getLeaveType()==1) {
            toDate = toDate + ", " + message.getLeaveRequest().getToTime();
        } else {
            toDate = toDate + " " + message.getLeaveRequest().getToDayType();
        }

        if (toDate.length() > 0) {
            toDateText.setText(toDate);
            leaveView.setVisibility(View.VISIBLE);
            toDateText.setVisibility(View.VISIBLE);
        } else {
            leaveView.setVisibility(View.GONE);
            toDateText.setVisibility(View.GONE);
        }
        // Listeners are wired only when a leave request exists; the early return above clears them
        // otherwise.
        leaveTypeMoreText.setOnClickListener(v -> {
            listener.onItemAction("leave_view_more", position);
        });
        acceptButton.setOnClickListener(v -> {
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("leave_accept", position);
            }
        });
        rejectButton.setOnClickListener(v -> {
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("leave_reject", position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            listener.onItemAction("message_info", position);
            return true;
        });
    }
}
