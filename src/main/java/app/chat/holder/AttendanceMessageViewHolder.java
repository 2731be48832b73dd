/*
 * Binds one attendance clock-in or clock-out request row in a chat RecyclerView, from either a
 * MessageModel (bindMessage) or an ActionMessage (bindActionMessage). The constructor stores the
 * context, opens the HRM database helper, and caches each child view, so the bind methods only set
 * text, colors, visibility and listeners. Both bind paths compare the message's authorizer id with
 * the stored "user_id" preference to decide whether the accept and reject buttons appear. Taps go
 * to the adapter's MessageActionListener as an action key plus the adapter position. Listeners are
 * reassigned on every bind, replacing those of the row the holder showed before.
 */
package app.chat.holder;

import android.content.Context;
import android.database.SQLException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

import app.hrm.db.HrmDatabaseHelper;
import app.statements.StatementUtils;
import app.survey.SurveyFilter;
import app.utils.CommonUtils;
import app.prefs2.AppPreferences;
import ui.chat.MessageAdapter;

public class AttendanceMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView userNameText;
    private TextView timeText;
    /**
     * attendanceStatusText is shown only by bindActionMessage, for the authorizer once an action
     * has been performed; bindMessage leaves it untouched.
     */
    private TextView statusText,attendanceStatusText;
    private TextView locationText;
    private TextView reasonText;
    private TextView dateTimeText;
    private TextView assignTitleText;
    private TextView assignText;
    private RelativeLayout dateLayout;
    private TextView dateText;
    /**
     * HRM database helper, created and opened by initDb from the constructor.
     */
    private HrmDatabaseHelper leaveDb;
    private Context context;
    private TextView acceptButton,rejectButton;


    /**
     * initDb runs before the view lookups and reads the context field, so the context must be
     * stored first; the view ids must exist in the layout this holder is inflated with.
     */
    public AttendanceMessageViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        initDb();

        userNameText = itemView.findViewById(R.id.userNameText);
        timeText = itemView.findViewById(R.id.messageTimeText);
        statusText = itemView.findViewById(R.id.messageStatus);
        locationText = itemView.findViewById(R.id.attendance_location);
        reasonText = itemView.findViewById(R.id.attendance_reason);
        dateTimeText = itemView.findViewById(R.id.attendance_date);
        assignTitleText = itemView.findViewById(R.id.messageAttendanceAssignTitle);
        assignText = itemView.findViewById(R.id.messageAttendanceAssign);
        acceptButton = itemView.findViewById(R.id.messageAttendanceAccept);
        rejectButton = itemView.findViewById(R.id.messageAttendanceReject);
        attendanceStatusText = itemView.findViewById(R.id.messageAttendanceStatus);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        dateText = itemView.findViewById(R.id.message_date);
    }


    /**
     * Creates the helper only if it is absent and opens it only when it is not already open, so
     * repeated calls do no extra work. An SQLException from openDatabase is printed and not
     * rethrown, so the holder is still built if opening fails.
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
     * Fills the row from a MessageModel. The reference message id drives two separate decisions
     * below: buttons versus approval caption, then pending versus resolved status label.
     * getReferenceMessageId and getAttendanceRequest must not return null, since both are
     * dereferenced.
     */
    public void bindMessage(MessageModel message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        timeText.setText(CommonUtils.formatTime(message.getTime()));
        // Visibility is set in both branches because a reused holder may still show the date
        // header from its previous row.
        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDate(message.getTime()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }

        // With an empty reference id there is no approval caption, and only the user whose stored
        // user_id equals the authorizer id gets the buttons.
        if(message.getReferenceMessageId().length()==0) {

            assignTitleText.setVisibility(View.GONE);
            assignText.setVisibility(View.GONE);
            if(message.getAuthorizerId()==AppPreferences.getInstance(context).getInt("user_id")) {
                acceptButton.setVisibility(View.VISIBLE);
                rejectButton.setVisibility(View.VISIBLE);
                // The buttons stay visible after an action; actionPerformed 1 only swaps in the
                // disabled background, and the click handlers below ignore taps in that state.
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
        }
        else{

            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
            // With a reference id, approval status 1 shows the accept title and 2 the reject
            // title, each followed by the authorizer's name; any other value hides both views.
            switch (message.getApprovalStatus()){
                case 1:
                    assignTitleText.setText(context.getString(R.string.attendance_accept_title));
                    assignText.setText(message.getAuthorizerName());
                    assignTitleText.setVisibility(View.VISIBLE);
                    assignText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    assignTitleText.setText(context.getString(R.string.attendance_reject_title));
                    assignText.setText(message.getAuthorizerName());
                    assignTitleText.setVisibility(View.VISIBLE);
                    assignText.setVisibility(View.VISIBLE);
                    break;
                default:
                    assignTitleText.setVisibility(View.GONE);
                    assignText.setVisibility(View.GONE);
                    break;
            }


        }
        // Time type 1 selects the clock-out strings and any other value clock-in. With no
        // reference id the label is always the pending request text in colorPrimary with the
        // pending icon.
        if(message.getReferenceMessageId().length() == 0){
            if(message.getAttendanceRequest().getTimeType() == 1) {
                statusText.setText(R.string.attendance_clock_out_request);
            }
            else {
                statusText.setText(R.string.attendance_clock_in_request);
            }
            statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attendance_clock_pending, 0, 0, 0);
        }
        else{
            // Status 1 gives the approved label in appGreen, 2 the declined label in appRed, and
            // any other value falls back to the same pending look as an unreferenced message.
            switch (message.getApprovalStatus()){
                case 1:
                    if(message.getAttendanceRequest().getTimeType() == 1) {
                        statusText.setText(R.string.attendance_clock_out_approved);
                    }
                    else {
                        statusText.setText(R.string.attendance_clock_in_approved);
                    }
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attendance_clock_approved, 0, 0, 0);
                    break;
                case 2:
                    if(message.getAttendanceRequest().getTimeType() == 1) {
                        statusText.setText(R.string.attendance_clock_out_declined);
                    }
                    else {
                        statusText.setText(R.string.attendance_clock_in_declined);
                    }
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.appRed));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attendance_clock_declined,0, 0, 0);
                    break;
                default:
                    if(message.getAttendanceRequest().getTimeType() == 1) {
                        statusText.setText(R.string.attendance_clock_out_request);
                    }
                    else {
                        statusText.setText(R.string.attendance_clock_in_request);
                    }
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attendance_clock_pending, 0, 0, 0);
                    break;
            }
        }
        // Location and reason are copied straight from the attendance request without formatting.
        locationText.setText(message.getAttendanceRequest().getLocationName());
        reasonText.setText(message.getAttendanceRequest().getReasonName());
        // Date and time are joined with a single space.
        String dt = message.getAttendanceRequest().getDate()+" "+message.getAttendanceRequest().getTime();
        Spannable boldSpannable = new SpannableString(dt);
        // The span runs from offset 11 to the end, which covers the time when the date part is ten
        // characters: ten characters plus the space put the time at index 11. setSpan needs dt to
        // be at least 11 characters long.
        boldSpannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.colorPrimary)), 11, dt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateTimeText.setText(boldSpannable, TextView.BufferType.SPANNABLE);

        // The lambda reads actionPerformed at tap time, so a message that is marked as done after
        // binding no longer fires attendance_accept.
        acceptButton.setOnClickListener(v -> {
            Log.d("ST", "" + message.getActionPerformed());
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("attendance_accept", position);
            }
        });
        rejectButton.setOnClickListener(v -> {
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("attendance_reject", position);
            }
        });
        // A long press reports message_info and returns true to consume the event.
        itemView.setOnLongClickListener(v -> {
            listener.onItemAction("message_info", position);
            return true;
        });
    }

    /**
     * Fills the row from an ActionMessage. Unlike bindMessage, it reads no reference id or
     * approval status: the status label always shows the pending request text, and the outcome
     * appears in attendanceStatusText instead.
     */
    public void bindActionMessage(ActionMessageResponseModel.ActionMessage message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        // The creation date is parsed into a Calendar, and its milliseconds are shown as a
        // relative time.
        if(message.getCreationDate()!=null) {
            long timeMillis = SurveyFilter.parseDateTime(message.getCreationDate()).getTimeInMillis();
            timeText.setText(CommonUtils.timeAgoLong(timeMillis));
        }
        if (message.isShowDate()) {
            Log.d("ISSUE: ","ID: "+message.actionID);
            Log.d("ISSUE: ","DATE: "+message.getCreationDate());
            // The creation date goes through formatDisplayDate first, and that result is passed to
            // formatDateString.
            dateText.setText(CommonUtils.formatDateString(StatementUtils.formatDisplayDate(message.getCreationDate())));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }
        // Every optional view is hidden first, and the authorizer branch below shows again only
        // what applies.
        acceptButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        assignTitleText.setVisibility(View.GONE);
        assignText.setVisibility(View.GONE);
        attendanceStatusText.setVisibility(View.GONE);

        if(message.getAuthorizerID()==AppPreferences.getInstance(context).getInt("user_id")) {
            acceptButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.VISIBLE);
            // Once an action is performed, the buttons are replaced by a status line: response
            // type 1 reads approved and any other value reads rejected.
            if (message.getActionPerformed() == 1) {
                acceptButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
                attendanceStatusText.setVisibility(View.VISIBLE);
                if(message.getResponseType()==1) {
                    String attendanceStatus = BaseApplication.getInstance().getString(R.string.attendance)+": "+ BaseApplication.getInstance().getString(R.string.approved);
                    // highlightSubstring receives the label plus its colon, so that prefix is
                    // drawn in appGray; the strings come from the application instance, not the
                    // holder's context.
                    attendanceStatusText.setText(CommonUtils.highlightSubstring(attendanceStatus,BaseApplication.getInstance().getString(R.string.attendance)+":",BaseApplication.getInstance().getColor(R.color.appGray)));
                }
                else {
                    String leaveStatus = BaseApplication.getInstance().getString(R.string.attendance) + ": " + BaseApplication.getInstance().getString(R.string.rejected);
                    attendanceStatusText.setText(CommonUtils.highlightSubstring(leaveStatus, BaseApplication.getInstance().getString(R.string.attendance) + ":", BaseApplication.getInstance().getColor(R.color.appGray)));
                }

            } else {
                acceptButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                rejectButton.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_red_round));
            }
        }
        else{
            attendanceStatusText.setVisibility(View.GONE);
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }
        // Time type 1 means clock-out and any other value clock-in; the color and icon are not set
        // in this method.
        if(message.getAttendanceRequest().getTimeType() == 1) {
            statusText.setText(R.string.attendance_clock_out_request);
        }
        else {
            statusText.setText(R.string.attendance_clock_in_request);
        }
        locationText.setText(message.getAttendanceRequest().getLocationName());
        reasonText.setText(message.getAttendanceRequest().getReasonName());
        // Unlike bindMessage, the date is formatted for display and no color span is applied, so
        // there is no minimum-length condition.
        String dt = StatementUtils.formatDisplayDate(message.getAttendanceRequest().getDate())+" "+message.getAttendanceRequest().getTime();
        dateTimeText.setText(dt);
        // These are the same guarded handlers as in bindMessage: taps reach the listener only
        // while actionPerformed is 0.
        acceptButton.setOnClickListener(v -> {
            Log.d("ST", "" + message.getActionPerformed());
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("attendance_accept", position);
            }
        });
        rejectButton.setOnClickListener(v -> {
            if (message.getActionPerformed() == 0) {
                listener.onItemAction("attendance_reject", position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            listener.onItemAction("message_info", position);
            return true;
        });
    }
}
