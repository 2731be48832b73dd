/*
 * RecyclerView adapter for a list of action messages. getItemViewType maps each message's type to
 * a view type, onCreateViewHolder turns that into a layout and holder, and onBindViewHolder casts
 * the holder by the same type and binds the message to it. The adapter keeps the list it was given
 * and appends pages to it through addMessages. It also marks which rows show a date and asks the
 * listener for more rows as the user nears the end.
 */
package ui.chat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ActionMessageResponseModel;

import java.util.ArrayList;

import app.utils.CommonUtils;

import app.chat.holder.AttendanceMessageViewHolder;
import app.chat.holder.AttendanceViewHolder;
import app.chat.holder.DiscountMessageViewHolder;
import app.chat.holder.FileMessageViewHolder;
import app.chat.holder.ImageMessageViewHolder;
import app.chat.holder.LeaveMessageViewHolder;
import app.chat.holder.PlaceholderViewHolder;
import app.chat.holder.PlainMessageViewHolder;
import app.chat.holder.SystemMessageViewHolder;
import app.chat.holder.TaskMessageViewHolder;
import elearning.viewholders.EmptyViewHolder;

public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MessageAdapter.MessageActionListener listener;
    /**
     * The caller's list object, not a copy. Rows appended by addMessages also appear in it, and
     * every bind reads and changes it.
     */
    private ArrayList<ActionMessageResponseModel.ActionMessage> messages;

    public ActionAdapter(Context context, ArrayList<ActionMessageResponseModel.ActionMessage> messages, MessageAdapter.MessageActionListener listener) {
        this.listener = listener;
        this.messages = messages;
        this.context = context;
    }

    /**
     * An empty batch is skipped with no redraw. Any exception, such as one from a null batch, is
     * swallowed. Otherwise the whole list is redrawn with notifyDataSetChanged rather than a range
     * insert.
     */
    public void addMessages(ArrayList<ActionMessageResponseModel.ActionMessage> messages) {
        try {
            if (messages.size() > 0) {
                this.messages.addAll(messages);
                notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only types 6, 2, 8, 13 and 1 keep their own view type; anything else becomes -2, which
        // the default branches of onCreateViewHolder and onBindViewHolder serve with
        // EmptyViewHolder. Example: a message of type 5 yields -2 and an empty row.
        ActionMessageResponseModel.ActionMessage message = messages.get(position);

        Log.d("M TYPE", "MESSAGE TYPE: " + message.getType());

        if(message.getType() == 6)
            return 6;
        else if(message.getType() == 2)
            return 2;
        else if(message.getType() == 8)
            return 8;
        else if(message.getType() == 13)
            return 13;
        else if(message.getType() == 1)
            return 1;

        return -2;
    }

    /**
     * The date flag is set on the model before the holder binds, so the holder reads the fresh
     * value. Row 0 always shows its date, and a later row shows it only when
     * CommonUtils.isDateDifferent reports a change from the row above. Each holder cast relies on
     * getItemViewType returning what it returned when the holder was made. The refresh request
     * fires each time the third-last row binds, and never when the list has fewer than three rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position == 0)
            messages.get(position).setShowDate(true);
        else
            if(messages.get(position-1) != null)
                messages.get(position).setShowDate(CommonUtils.isDateDifferent(messages.get(position-1).getCreationDate(), this.messages.get(position).getCreationDate()));

        switch (getItemViewType(position)) {
            case -3:
                ((PlaceholderViewHolder) holder).bind();
                break;
            case 2:
                ((LeaveMessageViewHolder) holder).bindActionMessage(messages.get(position), position, listener);
                break;
            case 6:
                ((LeaveMessageViewHolder) holder).bindActionMessage(messages.get(position), position, listener);
                break;
            case 1:
                ((DiscountMessageViewHolder) holder).bindActionMessage(messages.get(position), position, listener);
                break;
            case 13:
                ((AttendanceViewHolder) holder).bind(messages.get(position), position, listener);
                break;
            case 8:
                ((AttendanceMessageViewHolder) holder).bindActionMessage(messages.get(position), position, listener);
                break;
            default:
                ((EmptyViewHolder) holder).clear();
                break;
        }
        // Ask for more messages when the third-last row is bound
        if(position == messages.size() - 3)
            listener.onRefresh();
    }

    /**
     * Each view type picks a layout and holder. Types 2 and 6 share the leave layout and holder,
     * and 1 and 7 share the discount ones. Types 8 and 13 share the attendance layout but use
     * different holders. Any other type gets the default layout and EmptyViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;
        View view = null;
        switch (viewType) {
            case -1:
                view = inflater.inflate(R.layout.item_message_system, parent, false);
                vh = new SystemMessageViewHolder(view, context);
                break;
            case 0:
                view = inflater.inflate(R.layout.item_message_text, parent, false);
                vh = new PlainMessageViewHolder(view, context);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_message_image, parent, false);
                vh = new ImageMessageViewHolder(view, context);
                break;
            case 5:
                view = inflater.inflate(R.layout.item_message_file, parent, false);
                vh = new FileMessageViewHolder(view, context);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_message_task, parent, false);
                vh = new TaskMessageViewHolder(view, context);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_message_leave, parent, false);
                vh = new LeaveMessageViewHolder(view, context);
                break;
            case 1:
            case 7:
                view = inflater.inflate(R.layout.item_message_discount_request, parent, false);
                vh = new DiscountMessageViewHolder(view, context);
                break;
            case 6:
                view = inflater.inflate(R.layout.item_message_leave, parent, false);
                vh = new LeaveMessageViewHolder(view, context);
                break;
            case -3:
                view = inflater.inflate(R.layout.item_chat_hide, parent, false);
                vh = new PlaceholderViewHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.item_message_attendance, parent, false);
                vh = new AttendanceMessageViewHolder(view, context);
                break;
            case 13:
                view = inflater.inflate(R.layout.item_message_attendance, parent, false);
                vh = new AttendanceViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.view_holder_default, parent, false);
                vh = new EmptyViewHolder(view);
                break;
        }

        // Because onTouch returns true, the row view's own onTouchEvent does not run, so click
        // listeners set on the row view itself do not fire.
        if (view != null) {
            // Consumes every touch on the row; moves are only logged
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_MOVE) {
                        Log.d("TOUCHED", "TOUCHED");
                    }
                    return true;
                }

            });
        }

        return vh;
    }

    /**
     * Counts the shared list, including rows added by addMessages.
     */
    @Override
    public int getItemCount() {
        return messages.size();
    }
}
