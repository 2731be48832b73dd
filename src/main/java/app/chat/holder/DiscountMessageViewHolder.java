/*
 * Two bind paths, one for a chat message and one for an action-list entry, read different models
 * but feed the same views through showDate and showDecision. Each works out whether the current
 * user is the authorizer and whether a decision has been made. showDecision turns these into the
 * status label, the button visibility and the click handlers. Every action reaches the listener as
 * a string plus the bind-time position.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ActionDiscountRequestModel;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;
import com.dormedor.corporate.helpers.chat.models.DiscountRequestModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import java.util.Locale;

import app.prefs2.AppPreferences;
import app.utils.CommonUtils;
import app.survey.SurveyFilter;
import ui.chat.MessageAdapter;

/**
 * Renders a POS discount request: customer, totals and remarks, with "view more" for the
 * products and, for the authorizer of a request not acted on yet, accept and reject. Both
 * branches of every conditional view are set, because holders are reused.
 */
public class DiscountMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView userNameText, timeText, dateText, statusText, customerText, totalText, remarksText;
    private TextView moreButton, acceptButton, rejectButton;
    private RelativeLayout dateLayout;
    /**
     * Used for color lookups and for reading the user_id preference.
     */
    private Context context;

    public DiscountMessageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        userNameText = itemView.findViewById(R.id.userNameText);
        timeText = itemView.findViewById(R.id.messageTimeText);
        statusText = itemView.findViewById(R.id.messageStatus);
        customerText = itemView.findViewById(R.id.messageDiscountCustomer);
        totalText = itemView.findViewById(R.id.messageDiscountTotal);
        remarksText = itemView.findViewById(R.id.messageDiscountRemarks);
        moreButton = itemView.findViewById(R.id.messageDiscountMore);
        acceptButton = itemView.findViewById(R.id.messageDiscountAccept);
        rejectButton = itemView.findViewById(R.id.messageDiscountReject);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        dateText = itemView.findViewById(R.id.message_date);
    }

    /** A discount request posted in a conversation (type 7). */
    public void bindMessage(MessageModel message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        timeText.setText(CommonUtils.formatTime(message.getTime()));
        // The date header is shown only on messages flagged for it, but the date is formatted on
        // every bind.
        showDate(message.isShowDate(), CommonUtils.formatDate(message.getTime()));

        DiscountRequestModel request = message.getDiscountRequest();
        customerText.setText(request.getCustomerName());
        // Locale.UK fixes the decimal point whatever the device locale is: net 90.5 and gross 100
        // give "90.50 / 100.00".
        totalText.setText(String.format(Locale.UK, "%.2f / %.2f", request.getNetTotal(), request.getGrossTotal()));
        remarksText.setText(request.getRemarks());

        // The user is the authorizer when the message's authorizer id equals the stored user_id.
        boolean authorizer = message.getAuthorizerId() == AppPreferences.getInstance(context).getInt("user_id");
        // actionPerformed 1 means a decision was made. Once decided, approvalStatus 1 reads as
        // approved and any other value as rejected.
        showDecision(authorizer, message.getActionPerformed() == 1, message.getApprovalStatus() == 1, position, listener);
    }

    /** A discount request in the actions list (action type 1). */
    public void bindActionMessage(ActionMessageResponseModel.ActionMessage message, int position, final MessageAdapter.MessageActionListener listener) {
        userNameText.setText(message.getSenderName());
        if (message.getCreationDate() != null) {
            // The creation date is parsed by SurveyFilter.parseDateTime and shown as a relative
            // time.
            long timeMillis = SurveyFilter.parseDateTime(message.getCreationDate()).getTimeInMillis();
            timeText.setText(CommonUtils.timeAgoLong(timeMillis));
        }
        showDate(message.isShowDate(), CommonUtils.formatDateString(message.getCreationDate()));

        ActionDiscountRequestModel request = message.getDiscountRequest();
        if (request != null) {
            customerText.setText(request.getCustomerName());
            // A null currency icon becomes an empty string, which leaves a leading space. Icon $
            // with 12.5 gives "$ 12.50".
            totalText.setText(String.format(Locale.UK, "%s %.2f", request.getCurrencyIcon() != null ? request.getCurrencyIcon() : "", request.getGrandTotalAmount()));
            remarksText.setText(request.getRemarks());
        } else {
            // The texts are cleared when there is no request, so a reused row shows nothing left
            // over from an earlier bind.
            customerText.setText("");
            totalText.setText("");
            remarksText.setText("");
        }

        // The null check comes before == because comparing the Integer with an int unboxes it,
        // which would throw on null.
        boolean authorizer = message.getAuthorizerID() != null && message.getAuthorizerID() == AppPreferences.getInstance(context).getInt("user_id");
        // Integer.valueOf(1).equals treats a null actionPerformed or responseType as not 1 instead
        // of throwing. Here responseType takes the place of the approval status.
        showDecision(authorizer, Integer.valueOf(1).equals(message.getActionPerformed()), Integer.valueOf(1).equals(message.getResponseType()), position, listener);
    }

    private void showDate(boolean show, String date) {
        if (show) {
            dateText.setText(date);
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pending requests read "request"; decided ones read approved (green) or rejected (red). Only
     * the authorizer of a pending request gets the buttons, and taps are checked again.
     */
    private void showDecision(boolean authorizer, boolean performed, boolean approved, int position, MessageAdapter.MessageActionListener listener) {
        // The order matters: an undecided request reads as a request even if approved is true.
        if (!performed) {
            statusText.setText(R.string.leave_status_request);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.appOrange2));
        } else if (approved) {
            statusText.setText(R.string.approved);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
        } else {
            statusText.setText(R.string.rejected);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.appRed));
        }

        // Buttons show only for the authorizer of an undecided request. Otherwise they are GONE,
        // so a reused row drops them.
        int buttons = authorizer && !performed ? View.VISIBLE : View.GONE;
        acceptButton.setVisibility(buttons);
        rejectButton.setVisibility(buttons);

        moreButton.setOnClickListener(v -> listener.onItemAction("discount_view_more", position));
        acceptButton.setOnClickListener(v -> {
            // performed is the value captured at bind time, so a tap on a row bound as decided
            // does nothing.
            if (!performed) listener.onItemAction("discount_accept", position);
        });
        rejectButton.setOnClickListener(v -> {
            if (!performed) listener.onItemAction("discount_reject", position);
        });
        // Returning true consumes the long press, so no click fires after it.
        itemView.setOnLongClickListener(v -> {
            listener.onItemAction("message_info", position);
            return true;
        });
    }
}
