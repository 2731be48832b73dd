/*
 * Lists the participants who read a message, each with a name and the read time as a formatted
 * date. RecyclerView inflates rows in onCreateViewHolder and fills them in onBindViewHolder from
 * the participant at that position. Every row formats through the one SimpleDateFormat made in the
 * constructor. The listener is passed to each bind but declares no methods, and the rows set no
 * click handlers.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import app.prefs2.AppPreferences;
import image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MessageReadByRecyclerAdapter extends RecyclerView.Adapter<MessageReadByRecyclerAdapter.MessageReadByViewHolder> {

    private Context context;
    private MessageReadByListener listener;
    private List<SelectedParticipantsModel> participants;
    private ImageLoader imageLoader;
    private AppPreferences appPreferences;
    private SimpleDateFormat dateFormat;

    public MessageReadByRecyclerAdapter(Context context,
                                        List<SelectedParticipantsModel> participants,
                                        MessageReadByListener listener) {
        this.context = context;
        this.listener = listener;
        this.participants = participants;
        imageLoader = new ImageLoader(context);
        appPreferences = AppPreferences.getInstance(context);
        // The pattern puts the day first, and hh is 12-hour time, so 14:30 shows as 02:30 followed
        // by the afternoon marker. The fixed UK locale keeps the marker text the same whatever the
        // device language. The time zone is the device default at the moment the adapter is built.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.UK);
    }

    @Override
    public MessageReadByViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_ready_by, parent, false);
        return new MessageReadByViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageReadByViewHolder holder, int position) {
        holder.bind(participants.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    /**
     * Has no methods, so rows in this list are display only.
     */
    public interface MessageReadByListener {
    }

    class MessageReadByViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_message_read_by_image)
        ImageView image;
        @BindView(R.id.item_message_read_by_title)
        TextView title;
        @BindView(R.id.item_message_read_by_time)
        TextView time;

        private MessageReadByViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(SelectedParticipantsModel participant, int position, MessageReadByListener listener) {
            title.setText(participant.getName());
            Calendar calendar = Calendar.getInstance();
            // getTime is read as epoch milliseconds; the shown hour depends on the formatter's
            // time zone, not on the calendar.
            calendar.setTimeInMillis(participant.getTime());
            time.setText(dateFormat.format(calendar.getTime()));
        }

    }
}
