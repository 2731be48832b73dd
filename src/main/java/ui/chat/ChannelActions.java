/*
 * RecyclerView adapter and Filterable source for a list of chat channels. It keeps the full list
 * and a filtered view of it. getItemViewType picks a row kind from the filtered list using the
 * screen title, channel status and category. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder binds the channel with the current filter text and listener. The Filter it
 * returns narrows the full list by name, then swaps in the result together with the query text.
 */
package ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;
import com.dormedor.corporate.helpers.chat.models.SelectedParticipantsModel;

import java.util.ArrayList;
import java.util.List;

import app.prefs2.AppPreferences;

import app.chat.holder.ChannelItemViewHolder;
import app.chat.holder.ChannelViewHolder;
import app.chat.holder.ChatListItem;
import app.chat.holder.PlaceholderViewHolder;
import elearning.viewholders.EmptyViewHolder;

public class ChannelActions extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<ChannelModel> allChannels;
    private List<ChannelModel> filteredChannels;
    private String filterText;
    private Context context;
    private String screenTitle;
    private ChannelActionListener listener;

    public ChannelActions(Context context, String screenTitle, List<ChannelModel> channels, ChannelActionListener listener) {
        this.listener = listener;
        this.screenTitle = screenTitle;
        allChannels = channels;
        // Both fields start as the same list object, so until a filter publishes a new list,
        // selection changes land directly in the caller's list.
        filteredChannels = allChannels;
        this.context = context;
        filterText = "";
    }

    /**
     * position indexes the filtered list, but its models are the objects held in allChannels, so a
     * selection survives clearing the filter. Only that row is redrawn.
     */
    public void toggleSelection(int position) {
        filteredChannels.get(position).setSelected(!filteredChannels.get(position).isSelected());
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        ChannelModel channel = filteredChannels.get(position);
        // On the chats screen a status-2 channel collapses to placeholder type 0. On any other
        // screen the test is inverted, and every channel whose status is not 2 collapses instead.
        // The rest map categories 2, 1 and 3 to the same view type, and any other category to -2.
        // Example: status 1 with category 2 gives 2 on the chats screen and 0 elsewhere.
        if(context.getString(R.string.chats_title).equals(screenTitle)){
            if(channel.getChannelStatus() == 2) // Hidden row
                return 0;
            else if(channel.getChannelCategory() == 2) // Direct message
                return 2;
            else if(channel.getChannelCategory() == 1) // Channel
                return 1;
            else if(channel.getChannelCategory() == 3) // Project
                return 3;
            return -2;
        } else {
            if(channel.getChannelStatus() != 2) // Hidden row
                return 0;
            else if(channel.getChannelCategory() == 2) // Direct message
                return 2;
            else if(channel.getChannelCategory() == 1) // Channel
                return 1;
            else if(channel.getChannelCategory() == 3) // Project
                return 3;
            return -2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                ((PlaceholderViewHolder) holder).bind();
                break;
            case 2:
                ((ChannelItemViewHolder) holder).bindChannel(filteredChannels.get(position), position, filterText, listener);
                break;
            case 1:
                ((ChatListItem) holder).bind(filteredChannels.get(position), position, filterText, listener);
                break;
            case 3:
                ((ChannelViewHolder) holder).bind(filteredChannels.get(position), position, filterText, listener);
                break;
            default:
                ((EmptyViewHolder) holder).clear();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;
        View view;
        switch (viewType) {
            case 2:
                view = inflater.inflate(R.layout.item_chat_dm, parent, false);
                vh = new ChannelItemViewHolder(view, context);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_chat_channel, parent, false);
                vh = new ChatListItem(view, context);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_chat_project, parent, false);
                // Only the project holder also receives the screen title.
                vh = new ChannelViewHolder(view, context, screenTitle);
                break;
            case 0:
                view = inflater.inflate(R.layout.item_chat_hide, parent, false);
                vh = new PlaceholderViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.view_holder_default, parent, false);
                vh = new EmptyViewHolder(view);
                break;
        }

        return vh;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. The framework runs performFiltering off the main
        // thread and publishResults on it, so the list swap happens on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Empty text restores the full list object.
                String query = charSequence.toString();
                List<ChannelModel> result;
                if (query.isEmpty()) {
                    result = allChannels;
                } else {
                    List<ChannelModel> filterdNames = new ArrayList<>();
                    // Always scans allChannels, so each query starts from the full list rather
                    // than narrowing the last result. The test is a substring match on lowercased
                    // text, so case does not matter.
                    for (ChannelModel channel : allChannels) {

                        if(channel.getChannelCategory() == 2){
                            // Match direct messages by the name of the other participant
                            String sourcePersonName = "";
                            // Skips the key equal to the current user's id read from preferences,
                            // and when several others remain, the last one iterated supplies the
                            // name. If every key is the current user, the name stays empty and no
                            // non-empty query matches. Example: user_id 7 with participants 7 and
                            // 12, where 12 is named Anna: query "ann" matches because "anna"
                            // contains it.
                            for (String node : channel.getSelectedParticipants().keySet()) {
                                if (!String.valueOf(AppPreferences.getInstance(BaseApplication.getContext()).getInt("user_id")).equalsIgnoreCase(node)) {
                                    SelectedParticipantsModel selectedParticipantsModel = channel.getSelectedParticipants().get(node);
                                    sourcePersonName = selectedParticipantsModel.getName();
                                }
                            }
                            if (sourcePersonName.toLowerCase().contains(query.toLowerCase())) {
                                filterdNames.add(channel);
                            }
                        } else if (channel.getDisplayChannelName().toLowerCase().contains(query.toLowerCase())) {
                            filterdNames.add(channel);
                        }
                    }
                    result = filterdNames;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence s, FilterResults filterResults) {
                // The text is kept so that rows bound later receive it. Replacing the list is
                // followed by notifyDataSetChanged, so every visible row rebinds with the new
                // filterText.
                filterText = s.toString();
                // The values are either allChannels itself or the fresh list built in
                // performFiltering.
                filteredChannels = (ArrayList<ChannelModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, which every position in this adapter indexes.
        return filteredChannels.size();
    }

    /**
     * Callback handed to each bound holder; the array carries whatever the holder passes.
     */
    public interface ChannelActionListener {
        void onItemAction(Object[] objects);
    }
}
