/*
 * Adapts a MessageView into a LeaveDetailListener, holding it in a public final field that is
 * fixed at construction.
 */
package chat.ui;

import com.dormedor.corporate.view.fragment.chat.MessageView;
import com.dormedor.corporate.view.fragment.chat.leave.LeaveDetailBottomSheet;

public final class MessageLeaveDetailListener implements LeaveDetailBottomSheet.LeaveDetailListener {

    public final MessageView messageView;

    public MessageLeaveDetailListener(MessageView messageView) {
        this.messageView = messageView;
    }
}
