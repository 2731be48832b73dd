/*
 * Renders a chat message list in a RecyclerView with its own row layout and view holder per
 * message type. getItemViewType maps each message's type code to a view type. onCreateViewHolder
 * inflates the matching layout and holder for that view type, and onBindViewHolder casts the
 * holder back and hands it the message, its position and the shared action listener. The three
 * switches must agree: every view type returned by getItemViewType needs a create case building
 * the holder class that its bind case casts to, or binding throws a ClassCastException.
 */
package ui.chat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import java.util.List;

import app.chat.holder.ActionViewHolder;
import app.chat.holder.AttendanceMessageViewHolder;
import app.chat.holder.DiscountMessageViewHolder;
import app.chat.holder.FileMessageViewHolder;
import app.chat.holder.ImageMessageViewHolder;
import app.chat.holder.LeaveMessageViewHolder;
import app.chat.holder.PlaceholderViewHolder;
import app.chat.holder.PlainMessageViewHolder;
import app.chat.holder.SystemMessageViewHolder;
import app.chat.holder.TaskMessageViewHolder;
import elearning.viewholders.EmptyViewHolder;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private MessageActionListener listener;
    private List<MessageModel> messages;

    /**
     * The list is stored by reference, and RecyclerView reads its size and items live, so the
     * caller must send a notify call after changing it.
     */
    public MessageAdapter(Context context, List<MessageModel> messages, MessageActionListener listener) {
        this.listener = listener;
        this.messages = messages;
        this.context = context;
    }

    // -3 hides leave/attendance messages without a response, -2 is the fallback type
    @Override
    public int getItemViewType(int position) {
        // Listed type codes pass through unchanged as view types. A code such as 1, or any other
        // unlisted code, falls to -2, which onCreateViewHolder serves with the default empty
        // layout.
        MessageModel message = messages.get(position);
        if (message.getType() == 0) {
            return 0;
        } else if (message.getType() == 4) {
            return 4;
        } else if (message.getType() == 5) {
            return 5;
        } else if (message.getType() == -1) {
            return -1;
        } else if (message.getType() == 6) {
            // Type 6 with a leave response of 0 maps to -3. Any nonzero response, for example 1,
            // keeps view type 6.
            if (message.getLeaveResponse() == 0) {
                return -3;
            } else {
                return 6;
            }
        } else if (message.getType() == 2) {
            return 2;
        } else if (message.getType() == 3) {
            return 3;
        } else if (message.getType() == 7) {
            return 7;
        } else if (message.getType() == 8) {
            if (message.getAttendanceResponse() == 0) {
                return -3;
            } else {
                return 8;
            }
        } else {
            return -2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type instead of recomputing it from the message, so
        // the cast matches the holder onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                ((PlainMessageViewHolder) holder).bind(messages.get(position), position, listener);
                break;
            case 4:
                ((ImageMessageViewHolder) holder).bind(messages.get(position), position, listener);
                break;
            case 5:
                ((FileMessageViewHolder) holder).bindFileMessage(messages.get(position), position, listener);
                break;
            case 6:
                ((LeaveMessageViewHolder) holder).bindMessage(messages.get(position), position, listener);
                break;
            case 2:
                ((ActionViewHolder) holder).bind(messages.get(position), position, listener);
                break;
            case -1:
                ((SystemMessageViewHolder) holder).bind(messages.get(position), position, listener);
                break;
            case 3:
                ((TaskMessageViewHolder) holder).bind(messages.get(position), position, listener);
                break;
            case 7:
                ((DiscountMessageViewHolder) holder).bindMessage(messages.get(position), position, listener);
                break;
            case 8:
                ((AttendanceMessageViewHolder) holder).bindMessage(messages.get(position), position, listener);
                break;
            // The placeholder row gets neither message nor listener; its bind takes no arguments.
            case -3:
                ((PlaceholderViewHolder) holder).bind();
                break;
            // Covers -2 and any unlisted view type, matching the EmptyViewHolder created in the
            // default branch of onCreateViewHolder.
            default:
                ((EmptyViewHolder) holder).clear();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Each branch inflates with attachToRoot false, which gives the row the parent's layout
        // params without adding it to the RecyclerView; the RecyclerView attaches it itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_message_text, parent, false);
                holder = new PlainMessageViewHolder(view, context);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_message_image, parent, false);
                holder = new ImageMessageViewHolder(view, context);
                break;
            case 5:
                view = inflater.inflate(R.layout.item_message_file, parent, false);
                holder = new FileMessageViewHolder(view, context);
                break;
            case 6:
                view = inflater.inflate(R.layout.item_message_leave, parent, false);
                holder = new LeaveMessageViewHolder(view, context);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_message_action, parent, false);
                holder = new ActionViewHolder(view, context);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_message_task, parent, false);
                holder = new TaskMessageViewHolder(view, context);
                break;
            case -1:
                view = inflater.inflate(R.layout.item_message_system, parent, false);
                holder = new SystemMessageViewHolder(view, context);
                break;
            case 7:
                view = inflater.inflate(R.layout.item_message_discount_request, parent, false);
                holder = new DiscountMessageViewHolder(view, context);
                break;
            case 8:
                view = inflater.inflate(R.layout.item_message_attendance, parent, false);
                holder = new AttendanceMessageViewHolder(view, context);
                break;
            case -3:
                view = inflater.inflate(R.layout.item_chat_hide, parent, false);
                holder = new PlaceholderViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.view_holder_default, parent, false);
                holder = new EmptyViewHolder(view);
                break;
        }

        if (view != null) {
            // Every row of every type gets this listener. Move events are logged under the TOUCHED
            // tag, and returning true marks each touch event on the row as consumed by this
            // listener.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        Log.d("TOUCHED", "TOUCHED");
                    }
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Passed to every holder that binds a message. onItemAction takes a varargs payload whose
     * contents and order the caller defines, so a receiver has to cast each element itself.
     */
    public interface MessageActionListener {
        void onRefresh();

        void onItemAction(Object... data);
    }
}
