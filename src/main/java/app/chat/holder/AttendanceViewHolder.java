/*
 * Renders a chat message carrying an expense request and lets the request's authorizer accept or
 * reject it. The constructor takes its Context from an inflated view and opens a database helper
 * kept in a static field, so all holders of this class share one instance. bind fills in the
 * sender, relative time, date header, expense name and amount. It shows accept and reject buttons
 * only to the authorizer while no action is performed, and the approved or rejected result once
 * one is. Taps go through onAcceptClick and onRejectClick, which send a tagged array with the
 * position to the listener.
 */
package app.chat.holder;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;

import app.utils.CommonUtils;

import ui.chat.MessageAdapter;

import app.hrm.db.HrmDatabaseHelper;

import app.prefs2.AppPreferences;

import app.statements.StatementUtils;

import app.survey.SurveyFilter;

public class AttendanceViewHolder extends RecyclerView.ViewHolder {

    private TextView userNameText, timeText, statusText, reasonText, locationText, attendanceDateText, assignTitleText, assignText, acceptText, rejectText, resultText;
    private RelativeLayout dateLayout;
    private TextView messageDateText;
    private Context context;
    /**
     * Static: created from the application context when first needed and shared by each holder;
     * later constructions only reopen it if it is closed.
     */
    private static HrmDatabaseHelper store;


    public AttendanceViewHolder(View itemView) {
        super(itemView);

        userNameText = itemView.findViewById(R.id.userNameText);
        timeText = itemView.findViewById(R.id.messageTimeText);

        statusText = itemView.findViewById(R.id.messageStatus);
        locationText = itemView.findViewById(R.id.attendance_location);
        reasonText = itemView.findViewById(R.id.attendance_reason);
        attendanceDateText = itemView.findViewById(R.id.attendance_date);
        assignTitleText = itemView.findViewById(R.id.messageAttendanceAssignTitle);
        assignText = itemView.findViewById(R.id.messageAttendanceAssign);
        acceptText = itemView.findViewById(R.id.messageAttendanceAccept);
        rejectText = itemView.findViewById(R.id.messageAttendanceReject);
        resultText = itemView.findViewById(R.id.messageAttendanceStatus);

        dateLayout = itemView.findViewById(R.id.dateLayout);
        messageDateText = itemView.findViewById(R.id.message_date);

        // There is no context parameter, so the context is taken from an inflated view. The store
        // shared by all holders is opened eagerly at construction.
        context = userNameText.getContext();

        ensureStore();
    }

    public void bind(final ActionMessageResponseModel.ActionMessage message, final int position, final MessageAdapter.MessageActionListener listener) {

        // Any exception here, for example a missing expense request or an unparsable date, is
        // logged, and the row's detail texts and click listeners are cleared.
        try {
            userNameText.setText(message.getSenderName());

            // With a null creation date the time label is not written for this bind.
            if (message.getCreationDate() != null) {
                long creationTimeMillis = SurveyFilter.parseDateTime(message.getCreationDate()).getTimeInMillis();
                timeText.setText(CommonUtils.timeAgoLong(creationTimeMillis));
            }

            if (message.isShowDate()) {
                messageDateText.setText(CommonUtils.formatDateString(StatementUtils.formatDisplayDate(message.getCreationDate())));

                dateLayout.setVisibility(View.VISIBLE);
            } else {
                dateLayout.setVisibility(View.GONE);
            }

            // All action and result views start hidden, so each branch below only turns on what it
            // needs.
            rejectText.setVisibility(View.GONE);
            acceptText.setVisibility(View.GONE);
            assignTitleText.setVisibility(View.GONE);
            assignText.setVisibility(View.GONE);
            resultText.setVisibility(View.GONE);

            // Only the authorizer sees the buttons. Example: authorizer 12 and "user_id" 12 with
            // actionPerformed 0 shows accept and reject on their coloured backgrounds. With
            // actionPerformed 1 both hide and the result line shows instead.
            if (message.getAuthorizerID() == AppPreferences.getInstance(context).getInt("user_id")) {
                rejectText.setVisibility(View.VISIBLE);
                acceptText.setVisibility(View.VISIBLE);

                if (message.getActionPerformed() == 1) {
                    rejectText.setVisibility(View.GONE);
                    acceptText.setVisibility(View.GONE);
                    resultText.setVisibility(View.VISIBLE);

                    // responseType 1 reads as approved; any other value is shown as rejected. The
                    // "expense request: " prefix is passed to highlightSubstring with the gray
                    // colour.
                    if (message.getResponseType() == 1) {
                        String resultString = BaseApplication.getInstance().getString(R.string.expense_request) + ": " + BaseApplication.getInstance().getString(R.string.approved);
                        resultText.setText(
                                CommonUtils.highlightSubstring(resultString, BaseApplication.getInstance().getString(R.string.expense_request) + ": ", BaseApplication.getInstance().getColor(R.color.appGray))
                        );
                    } else {
                        String resultString = BaseApplication.getInstance().getString(R.string.expense_request) + ": " + BaseApplication.getInstance().getString(R.string.rejected);
                        resultText.setText(
                                CommonUtils.highlightSubstring(resultString, BaseApplication.getInstance().getString(R.string.expense_request) + ": ", BaseApplication.getInstance().getColor(R.color.appGray))
                        );
                    }

                } else {
                    acceptText.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                    rejectText.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_red_round));
                }
            } else {
                resultText.setVisibility(View.GONE);
                acceptText.setVisibility(View.GONE);
                rejectText.setVisibility(View.GONE);
            }

            statusText.setText(R.string.expense_request);
            // A null expense request makes this throw, and the catch below clears the detail texts
            // and listeners.
            locationText.setText(message.getExpenseRequest().getExpenseName());

            // Composed as amount label, euro symbol, a space, then the amount formatted by
            // StatementUtils.
            String expenseAmount = context.getString(R.string.expense_amount) + context.getString(R.string.euro_symbol) + " " + StatementUtils.formatAmount(message.getExpenseRequest().getAmount());

            reasonText.setText(expenseAmount);

            String regDate = StatementUtils.formatDisplayDate(message.creationDate);
            attendanceDateText.setText(regDate);


            // Set for every row that binds without error; for non-authorizers the buttons are
            // hidden, and the handlers check only actionPerformed.
            acceptText.setOnClickListener(v -> onAcceptClick(message, listener, position, v));
            rejectText.setOnClickListener(v -> onRejectClick(message, listener, position, v));

        } catch (Exception e) {
            Log.e("AttendanceViewHolder", "bind failed", e);
            timeText.setText("");
            locationText.setText("");
            reasonText.setText("");
            attendanceDateText.setText("");
            acceptText.setOnClickListener(null);
            rejectText.setOnClickListener(null);
        }
    }

    /**
     * Creates the shared helper on first use, then makes sure its database is open.
     */
    private void ensureStore() {
        if (store == null) {
            store = new HrmDatabaseHelper(context.getApplicationContext());
        }

        openStore();
    }

    /**
     * An SQLException while opening is printed and swallowed, so construction continues with the
     * store possibly closed; the next holder constructed tries to open it again.
     */
    private void openStore() {
        if (!store.isDatabaseOpen()) {
            try {
                store.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends "ACCEPTED-ex" only while actionPerformed is 0, so a tap after the request was handled
     * does nothing; the Log.d call prints that state.
     */
    private static void onAcceptClick(ActionMessageResponseModel.ActionMessage message, final MessageAdapter.MessageActionListener listener, int position, View v) {

        Log.d("ST", "" + message.getActionPerformed());
        if (message.getActionPerformed() == 0) {
            listener.onItemAction(new Object[]{"ACCEPTED-ex", position});
        }

    }

    /**
     * Same rule as onAcceptClick, sending "REJECTED-ex".
     */
    private static void onRejectClick(ActionMessageResponseModel.ActionMessage message, final MessageAdapter.MessageActionListener listener, int position, View v) {

        if (message.getActionPerformed() == 0) {
            listener.onItemAction(new Object[]{"REJECTED-ex", position});
        }
    }

}
