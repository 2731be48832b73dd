/*
 * Renders a chat message that carries a task: sender, text, time, deadline, an optional date
 * header, and a status line that reads either as a response or as a request. For a request, what
 * the assign and accept controls show depends on whether the current user (the stored "user_id")
 * sent it, on the authorizer id, and on the action-performed flag. The click handlers repeat those
 * checks, so a tap reports "task_assign", "task_change", "task_response" or "task_pickup" to the
 * adapter's listener only when the state allows it. A long press reports "message_info".
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import app.prefs2.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.utils.CommonUtils;

import ui.chat.MessageAdapter;

public class TaskMessageViewHolder extends RecyclerView.ViewHolder {

    // declare components
    private TextView
            userNameText,
            messageTimeText,
            messageStatus,
            messageText,
            deadline,
            deadlineTitle,
            assignTitle,
            assign,
            accept,
            dateText;
    private RelativeLayout dateLayout;
    private Context context;
    /**
     * Read on each bind and each click for the current user's id, stored under the "user_id" key.
     */
    private AppPreferences prefs;
    /**
     * Formats the completion date on response rows as day-month-year separated by dashes.
     */
    private SimpleDateFormat dateFormat;

    //constructor
    public TaskMessageViewHolder(View view, Context context) {
        super(view);
        this.context = context;

        userNameText = view.findViewById(R.id.userNameText);
        messageTimeText = view.findViewById(R.id.messageTimeText);
        messageStatus = view.findViewById(R.id.messageStatus);
        messageText = view.findViewById(R.id.messageText);
        deadline = view.findViewById(R.id.action_deadline);
        deadlineTitle = view.findViewById(R.id.action_deadline_title);
        assignTitle = view.findViewById(R.id.messageTaskAssignTitle);
        assign = view.findViewById(R.id.messageTaskAssign);
        accept = view.findViewById(R.id.messageTaskAccept);
        dateLayout = view.findViewById(R.id.dateLayout);
        dateText = view.findViewById(R.id.message_date);

        prefs = AppPreferences.getInstance(context);
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.UK);
    }

    // when assignment button clicked
    private void onAssignClick(MessageModel message, MessageAdapter.MessageActionListener listener, int position, View view) {
        // when parent message not already mapped as response
        if (
                message.getReferenceMessageId().length() == 0 &&
                        message.getSender_id() == prefs.getInt("user_id") &&
                        message.getActionPerformed() == 0 &&
                        message.getAuthorizerId() == 0) {
            // Reported only for a request the current user sent that has no reference message, an
            // action flag of 0 and authorizer id 0. getReferenceMessageId must not return null
            // here, or length() throws.
            listener.onItemAction(new Object[]{"task_assign", position});
        }
    }

    // when accept button clicked
    private void onAcceptClick(MessageModel message, MessageAdapter.MessageActionListener listener, int position, View view) {
        // when action pending with parent message
        if (message.getActionPerformed() == 0) {
            // when current user sent this message
            if (message.getSender_id() == prefs.getInt("user_id")) {
                // when some one granted this task
                if (message.getAuthorizerId() > 0) {
                    // The sender's tap only does something once an authorizer is set; that is the
                    // Change button bind shows. With no authorizer, bind hides accept, and this
                    // path reports nothing.
                    listener.onItemAction(new Object[]{"task_change", position}); // to change task assigned
                }
            } else {
                // when task request already assigned
                if (message.getAuthorizerId() > 0) {
                    // to allow only task assignee
                    if (message.getAuthorizerId() == prefs.getInt("user_id")) {
                        // For anyone but the sender, only the assigned authorizer gets
                        // "task_response". When the authorizer id is not positive, any such user's
                        // tap reports "task_pickup" instead. Nothing is reported once the action
                        // flag is not 0.
                        listener.onItemAction(new Object[]{"task_response", position});
                    }
                } else {
                    // to pick up task
                    listener.onItemAction(new Object[]{"task_pickup", position});
                }
            }
        }
    }

    // to bind data
    public void bind(MessageModel message, int position, MessageAdapter.MessageActionListener listener) {
        // Every path below sets the status, text styling and control visibility, because a
        // recycled holder may last have shown a message in a different state.
        userNameText.setText(message.getSenderName());
        messageText.setText(message.getMessageText());
        messageTimeText.setText(CommonUtils.formatTime(message.getTime()));
        // The target date is shown as the model returns it, without formatting.
        deadline.setText(message.getTargetDate());

        // when date need to indicate
        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDate(message.getTime()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a reused holder does not keep a previous message's date header.
            dateLayout.setVisibility(View.GONE);
        }

        // when message performed as a response
        if (message.getActionPerformed() != 0 && message.getReferenceMessageId().length() != 0) {
            // status
            messageStatus.setText(R.string.task_status_response);
            // The response styling needs both a non-zero action flag and a non-empty reference id.
            // A request whose flag alone is set, for example flag 1 with an empty reference, still
            // takes the request branch below.
            messageStatus.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
            messageStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_task_response, 0, 0, 0);
            // message text
            messageText.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
            messageText.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_light_gray));
            // setPadding takes raw pixels, so these values do not scale with screen density.
            messageText.setPadding(20, 10, 20, 10);
            deadlineTitle.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
            // The message's own time is used as the completion date, appended after the
            // completed_on string with a space.
            String statusText = context.getString(R.string.completed_on) + " " + dateFormat.format(message.getTime());
            assignTitle.setText(statusText);
            assignTitle.setVisibility(View.VISIBLE);
            // A response row shows neither the assign nor the accept button.
            assign.setVisibility(View.GONE);
            accept.setVisibility(View.GONE);
        } else {
            // when message is a task request
            messageText.setTextColor(ContextCompat.getColor(context, R.color.title));
            // Clearing the background and padding undoes the response styling in case this holder
            // last showed a response.
            messageText.setBackground(null);
            messageText.setPadding(0, 0, 0, 0);
            // status
            messageStatus.setText(R.string.task_status_request);
            messageStatus.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
            messageStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_task_request, 0, 0, 0);
            deadlineTitle.setTextColor(ContextCompat.getColor(context, R.color.appRed));
            // Reset because a response row overwrote this title with the completion text.
            assignTitle.setText(context.getString(R.string.messageActionAssignTitle));
            // layout binding
            if (message.getSender_id() == prefs.getInt("user_id")) {
                // The current user sent this request. An action flag of 0 means it is still open,
                // so the assign label uses the primary colour; otherwise it is greyed with
                // subTitle below.
                if (message.getActionPerformed() == 0) {
                    if (message.getAuthorizerId() == 0) {
                        // No authorizer yet: assign shows the default label, and both the title
                        // and accept are hidden.
                        assign.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        assign.setText(R.string.message_task_default);
                        assignTitle.setVisibility(View.GONE);
                        accept.setVisibility(View.GONE);
                    } else {
                        // With an authorizer, the sender sees that person's name under its title,
                        // plus a Change button that onAcceptClick turns into "task_change".
                        assign.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        assign.setText(message.getAuthorizerName());
                        assignTitle.setVisibility(View.VISIBLE);
                        accept.setText(context.getString(R.string.messageActionChange));
                        accept.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The action is done, so the same labels are greyed, and accept stays hidden
                    // so the sender can no longer change the assignee.
                    if (message.getAuthorizerId() == 0) {
                        assign.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                        assign.setText(R.string.message_task_default);
                        assignTitle.setVisibility(View.GONE);
                        accept.setVisibility(View.GONE);
                    } else {
                        assign.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                        assign.setText(message.getAuthorizerName());
                        assignTitle.setVisibility(View.VISIBLE);
                        accept.setVisibility(View.GONE);
                    }
                }
                // The sender always sees the assign control, whatever the flag or authorizer.
                assign.setVisibility(View.VISIBLE);
            } else {
                // Another user's request that already has an authorizer.
                if (message.getAuthorizerId() > 0) {
                    if (message.getAuthorizerId() != prefs.getInt("user_id")) {
                        // A third party who is not the authorizer only sees who holds the task,
                        // with no button.
                        assign.setText(message.getAuthorizerName());
                        assign.setVisibility(View.VISIBLE);
                        assignTitle.setVisibility(View.VISIBLE);
                        accept.setVisibility(View.GONE);
                    } else {
                        // The assigned authorizer gets an Accept button. Only an action flag of
                        // exactly 1 picks the disabled background; any other value, 0 included,
                        // gets the enabled one.
                        accept.setText(context.getString(R.string.messageTaskAccept));
                        // when action already performed
                        if (message.getActionPerformed() == 1) {
                            accept.setBackground(ContextCompat.getDrawable(context, R.drawable.leave_button_disabled));
                        } else {
                            accept.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                        }
                        assign.setVisibility(View.GONE);
                        assignTitle.setVisibility(View.GONE);
                        accept.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No positive authorizer id: anyone but the sender gets a Pick Up button,
                    // which reports "task_pickup" while the action flag is 0.
                    accept.setText(context.getString(R.string.messageActionPickUp));
                    // when action already performed
                    if (message.getActionPerformed() == 1) {
                        accept.setBackground(ContextCompat.getDrawable(context, R.drawable.leave_button_disabled));
                    } else {
                        accept.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_green_dark_round));
                    }
                    assign.setVisibility(View.GONE);
                    assignTitle.setVisibility(View.GONE);
                    accept.setVisibility(View.VISIBLE);
                }
            }
        }

        // setting click actions
        assign.setOnClickListener(view -> onAssignClick(message, listener, position, view));
        // Both button listeners are reattached on every bind, so the lambdas capture this message
        // and position rather than those of a row the holder showed earlier.
        accept.setOnClickListener(view -> onAcceptClick(message, listener, position, view));
        itemView.setOnLongClickListener(view -> onMessageInfoLongClick(listener, position, view));
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private static boolean onMessageInfoLongClick(MessageAdapter.MessageActionListener listener, int position, View view) {
        listener.onItemAction(new Object[]{"message_info", position});
        return true;
    }
}
