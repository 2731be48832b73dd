/*
 * Shows who has read a chat message in a bottom sheet, with the reader count in the title.
 * onViewCreated binds the views with ButterKnife, then readers() joins the message's readBy map
 * with the channel's selected participants by key. The resulting list is sorted by time and is
 * used both for the title count and as the adapter's data. message and channel are only set
 * through newInstance.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.adapters.MessageReadByRecyclerAdapter;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;
import com.dormedor.corporate.helpers.chat.models.ReadTimeModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import chat.ui.ReadByItemListener;

/**
 * Message info (long press on a message): who has read it and when, newest reader first. Names
 * come from the channel's participants; a reader who has left the channel shows without a name.
 */
public class MessageInfoBottomSheet extends BottomSheetDialogFragment {

    /** What the conversation hears back from the sheet; it only shows information. */
    public interface MessageInfoCallback {
    }

    @BindView(R.id.message_info_bottomsheet_close_helper_view)
    View close;
    @BindView(R.id.message_info_bottomsheet_ready_by_title)
    TextView readByTitle;
    @BindView(R.id.message_info_bottomsheet_ready_by_recycler)
    RecyclerView recycler;

    private MessageModel message;
    private ChannelModel channel;
    private MessageInfoCallback callback;

    /**
     * Android recreates fragments through this no-argument constructor, leaving message and
     * channel null, so a recreated sheet lists no readers and its title shows (0).
     */
    public MessageInfoBottomSheet() {
    }

    /**
     * Private, so newInstance is the only way to supply the message, channel and callback.
     */
    private MessageInfoBottomSheet(MessageModel message, ChannelModel channel, MessageInfoCallback callback) {
        this.message = message;
        this.channel = channel;
        this.callback = callback;
    }

    public static MessageInfoBottomSheet newInstance(MessageModel message, ChannelModel channel, MessageInfoCallback callback) {
        return new MessageInfoBottomSheet(message, channel, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_bottom_sheet_message_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view is touched; the view fields stay null until then.
        ButterKnife.bind(this, view);

        ArrayList<SelectedParticipantsModel> readers = readers();
        // The count comes from the same list the adapter receives, so three readBy entries give
        // the read-by string followed by " (3)".
        readByTitle.setText(getString(R.string.message_info_read_by) + " (" + readers.size() + ")");

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(new MessageReadByRecyclerAdapter(getContext(), readers, ReadByItemListener.INSTANCE));

        close.setOnClickListener(v -> dismiss());
    }

    /** One row per readBy entry, with the participant's name and the read time. */
    private ArrayList<SelectedParticipantsModel> readers() {
        ArrayList<SelectedParticipantsModel> readers = new ArrayList<>();
        if (message == null) return readers;
        for (Map.Entry<String, ReadTimeModel> entry : message.getReadBy().entrySet()) {
            // The readBy map key is the lookup key into the channel's participants; with no
            // channel, every row gets an empty name.
            SelectedParticipantsModel participant = channel != null ? channel.getSelectedParticipants().get(entry.getKey()) : null;
            SelectedParticipantsModel reader = new SelectedParticipantsModel();
            // The row id comes from the ReadTimeModel value, not from the map key used for the
            // name lookup.
            reader.setId(entry.getValue().getId());
            reader.setName(participant != null ? participant.getName() : "");
            reader.setTime(entry.getValue().getTime());
            readers.add(reader);
        }
        // Descending by time: times 100, 300 and 200 become 300, 200, 100. Long.compare avoids the
        // overflow a subtraction could hit, and the stable sort keeps ties in readBy iteration
        // order.
        readers.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return readers;
    }
}
