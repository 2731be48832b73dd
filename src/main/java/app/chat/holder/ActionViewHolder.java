/*
 * Renders one chat message that carries a request needing an action, and routes taps on it to the
 * adapter's listener. The constructor looks up the row's views and the preferences store. bind
 * fills the texts, then picks which of the assign, title and accept labels show and how they look.
 * That choice depends on the action state, the authorizer, and whether the current user is the
 * sender or the authorizer. Taps on the assign and accept labels go through onAssignClick and
 * onActionClick, which repeat those checks and send a tagged Object array with the row position to
 * the listener; a long press sends "message_info".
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

import app.utils.CommonUtils;

import ui.chat.MessageAdapter;

public class ActionViewHolder extends RecyclerView.ViewHolder {


    private TextView userNameText, timeText, statusText, assignTitleText, assignText, acceptText, messageText;
    private RelativeLayout dateLayout;
    private TextView messageDateText;
    /**
     * Read on each bind and click for the current user's "user_id", which selects the sender and
     * authorizer branches.
     */
    private AppPreferences session;
    private Context context;

    public ActionViewHolder(View view, Context context) {
        super(view);

        this.context = context;

        userNameText = itemView.findViewById(R.id.userNameText);
        timeText = itemView.findViewById(R.id.messageTimeText);

        statusText = itemView.findViewById(R.id.messageStatus);
        messageText = itemView.findViewById(R.id.messageText);
        assignTitleText = itemView.findViewById(R.id.messageActionAssignTitle);
        assignText = itemView.findViewById(R.id.messageActionAssign);
        acceptText = itemView.findViewById(R.id.messageActionAccept);

        dateLayout = itemView.findViewById(R.id.dateLayout);
        messageDateText = itemView.findViewById(R.id.message_date);

        session = AppPreferences.getInstance(context);
    }

    /**
     * Text colours, backgrounds, padding and visibilities are written again inside the branches,
     * because a recycled holder keeps whatever the previous message left on these views.
     */
    public void bind(MessageModel message, final int position, final MessageAdapter.MessageActionListener listener) {

        userNameText.setText(message.getSenderName());

        messageText.setText(message.getMessageText());

        timeText.setText(CommonUtils.formatTime(message.getTime()));

        if (message.isShowDate()) {
            messageDateText.setText(CommonUtils.formatDate(message.getTime()));

            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }

        // A request counts as answered only when an action was performed and it has a non-empty
        // reference message id. The status then becomes a response, the message text is boxed in
        // grey, and the title label carries the response text with both action labels hidden.
        // getReferenceMessageId must return non-null here or length() throws.
        if (message.getActionPerformed() != 0 &&
                message.getReferenceMessageId().length() != 0) {

            statusText.setText(R.string.action_status_response);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_accept, 0, 0, 0);

            messageText.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
            messageText.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_light_gray));
            messageText.setPadding(20, 10, 20, 10);

            assignTitleText.setText(message.getActionResponse());
            assignTitleText.setVisibility(View.VISIBLE);
            assignText.setVisibility(View.GONE);
            acceptText.setVisibility(View.GONE);
        } else {

            // Undoes the grey box and padding that the response branch may have left on a recycled
            // row.
            messageText.setTextColor(ContextCompat.getColor(context, R.color.title));
            messageText.setBackground(null);
            messageText.setPadding(0, 0, 0, 0);

            statusText.setText(R.string.action_status_request);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
            statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leave_request, 0, 0, 0);

            assignTitleText.setText(context.getString(R.string.messageActionAssignTitle));

            // Sender's own request: the assign label is always made visible after these branches.
            // It is primary-coloured while the action is unperformed and grey once it is
            // performed.
            if (message.getSender_id() == session.getInt("user_id")) {

                if (message.getActionPerformed() == 0) {

                    // With authorizer id 0 the label shows the default text and both title and
                    // button hide. With an authorizer it shows their name under the title, plus a
                    // Change button, offered only here, while the action is unperformed.
                    if (message.getAuthorizerId() == 0) {
                        assignText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        assignText.setText(com.dormedor.corporate.acc_13.app_1.R.string.message_action_default);

                        assignTitleText.setVisibility(View.GONE);
                        acceptText.setVisibility(View.GONE);
                    } else {
                        assignText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                        assignText.setText(message.getAuthorizerName());

                        assignTitleText.setVisibility(View.VISIBLE);
                        acceptText.setText(context.getString(R.string.messageActionChange));

                        acceptText.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Once performed, no Change button is offered whether or not an authorizer is
                    // set.
                    if (message.getAuthorizerId() == 0) {
                        assignText.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                        assignText.setText(com.dormedor.corporate.acc_13.app_1.R.string.message_action_default);

                        assignTitleText.setVisibility(View.GONE);
                        acceptText.setVisibility(View.GONE);
                    } else {
                        assignText.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
                        assignText.setText(message.getAuthorizerName());

                        assignTitleText.setVisibility(View.VISIBLE);

                        acceptText.setVisibility(View.GONE);
                    }
                }

                assignText.setVisibility(View.VISIBLE);

            } else {

                // Someone else's request. A positive authorizer id that is not the current user
                // shows that authorizer's name and no button. If the current user is the
                // authorizer, only an Accept button shows. Otherwise a Pick up button shows.
                if (message.getAuthorizerId() > 0) {
                    if (message.getAuthorizerId() != session.getInt("user_id")) {
                        assignText.setText(message.getAuthorizerName());
                        assignText.setVisibility(View.VISIBLE);

                        assignTitleText.setVisibility(View.VISIBLE);
                        acceptText.setVisibility(View.GONE);
                    } else {
                        acceptText.setText(context.getString(R.string.messageActionAccept));

                        // actionPerformed equal to 1 gives the disabled background; any other
                        // value keeps the active one. Example: authorizer 7, current user 7,
                        // actionPerformed 1 shows a greyed Accept.
                        if (message.getActionPerformed() == 1) {
                            acceptText.setBackground(ContextCompat.getDrawable(context, R.drawable.leave_button_disabled));
                        } else {
                            acceptText.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark_round));
                        }

                        assignText.setVisibility(View.GONE);
                        assignTitleText.setVisibility(View.GONE);
                        acceptText.setVisibility(View.VISIBLE);
                    }
                } else {
                    acceptText.setText(context.getString(R.string.messageActionPickUp));

                    if (message.getActionPerformed() == 1) {
                        acceptText.setBackground(ContextCompat.getDrawable(context, R.drawable.leave_button_disabled));
                    } else {
                        acceptText.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_green_dark_round));
                    }

                    assignText.setVisibility(View.GONE);
                    assignTitleText.setVisibility(View.GONE);
                    acceptText.setVisibility(View.VISIBLE);
                }
            }

        }

        // Reattached on each bind so the lambdas capture this message and position rather than a
        // recycled row's; the handlers decide whether a tap does anything.
        assignText.setOnClickListener(v -> onAssignClick(message, listener, position, v));
        acceptText.setOnClickListener(v -> onActionClick(message, listener, position, v));

        itemView.setOnLongClickListener(view -> {
            listener.onItemAction((new Object[]{"message_info", position}));

            return true;
        });
    }

    /**
     * Sends "action_assign" only when all of these hold: the message is the sender's own, has no
     * reference id, has no performed action and has no authorizer yet. That is the case where the
     * label shows the default text in primary colour.
     */
    private void onAssignClick(MessageModel message, final MessageAdapter.MessageActionListener listener, int position, View v) {

        if (message.getReferenceMessageId().length() == 0 && message.getSender_id() == session.getInt("user_id")) {
            if (message.getActionPerformed() == 0 &&
                    message.getAuthorizerId() == 0) {
                listener.onItemAction(new Object[]{"action_assign", position});
            }
        }
    }

    /**
     * Does nothing once actionPerformed is nonzero. Otherwise a sender with a positive authorizer
     * gets "action_change", and the authorizer of someone else's request gets "action_response". A
     * non-sender on a message without a positive authorizer id gets "action_pickup". Example:
     * sender 5, current user 7, authorizer 7 and actionPerformed 0 sends "action_response".
     */
    private void onActionClick(MessageModel message, final MessageAdapter.MessageActionListener listener, int position, View v) {

        if (message.getActionPerformed() == 0) {

            if (message.getSender_id() == session.getInt("user_id")) {
                if (message.getAuthorizerId() > 0) {
                    listener.onItemAction(new Object[]{"action_change", position});
                }
            } else {
                if (message.getAuthorizerId() > 0) {
                    if (message.getAuthorizerId() == session.getInt("user_id")) {
                        listener.onItemAction(new Object[]{"action_response", position});
                    }
                } else {
                    listener.onItemAction(new Object[]{"action_pickup", position});
                }
            }
        }
    }
}
