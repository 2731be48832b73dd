package app.chat.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.chat.models.ChannelModel;

import app.prefs2.AppPreferences;

import java.util.Locale;

import app.swipe.SwipeActionCallback;
import app.utils.CommonUtils;
import app.utils.SwipeListener;

import ui.chat.ChannelActions;

/**
 * Row for a parent channel that can expand into a nested list of its child channels, each of which
 * can be swiped to change its status.
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private ChannelModel channel;
    private String projectKey;

    private TextView titleText, timeText, descriptionText,  unreadCountText, initialText;
    private ImageView arrowIcon, initialBackground;
    private RecyclerView childRecycler;

    private AppPreferences session;


    public ChannelViewHolder(View itemView, Context context, String projectKey) {
        super(itemView);

        this.context = context;
        this.projectKey = projectKey;

        titleText = itemView.findViewById(R.id.item_chat_project_title);
        timeText = itemView.findViewById(R.id.item_chat_project_time);
        descriptionText = itemView.findViewById(R.id.item_chat_project_description);
        arrowIcon = itemView.findViewById(R.id.item_chat_project_arrow);
        initialBackground = itemView.findViewById(R.id.item_chat_project_initial_bg);
        initialText = itemView.findViewById(R.id.item_chat_project_initial);
        unreadCountText = itemView.findViewById(R.id.item_chat_project_unread_count);

        childRecycler = itemView.findViewById(R.id.item_chat_project_child_recycler);

        session = AppPreferences.getInstance(context);
    }

    /**
     * Every view property is set on each bind, because a recycled holder keeps whatever the
     * previous channel left behind.
     */
    public void bind(ChannelModel channel, final int position, String filterKey, final ChannelActions.ChannelActionListener listener) {

        this.channel = channel;

        initialBackground.setImageResource(R.drawable.white_cirlce_bg);

        ImageViewCompat.setImageTintList(initialBackground, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));

        initialText.setText(CommonUtils.getInitials(channel.getDisplayChannelName()));

        // The child list is built only when the row is expanded, so collapsed rows never create a
        // nested adapter or swipe helper.
        if (channel.isSelected()) {
            setupChildChannels(channel, position, listener);

            arrowIcon.setRotation(90f);
            ImageViewCompat.setImageTintList(arrowIcon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            childRecycler.setVisibility(View.VISIBLE);
        } else {
            arrowIcon.setRotation(0f);
            ImageViewCompat.setImageTintList(arrowIcon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.subTitle)));
            childRecycler.setVisibility(View.GONE);
        }

        String itemTitle = channel.getDisplayChannelName().toLowerCase(Locale.getDefault());
        String query = filterKey.toLowerCase(Locale.getDefault());

        // The highlight offsets come from the lowercased title but are applied to the original
        // one, so the highlight is skipped when lowercasing changes the length. For example, title
        // "Sales Team" with filter "team" spans 6 to 10. An empty filter always matches at 0, so it
        // adds a zero-width span.
        if (itemTitle.length() == channel.getDisplayChannelName().length() && itemTitle.contains(query)) {
            int startPos = itemTitle.indexOf(query);
            int endPos = startPos + query.length();

            Spannable wordToSpan = new SpannableString(channel.getDisplayChannelName());
            wordToSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(wordToSpan, TextView.BufferType.SPANNABLE);
        } else {
            titleText.setText(channel.getDisplayChannelName());
        }

        titleText.setEllipsize(TextUtils.TruncateAt.END);

        // Status 0 shows the inactive icon and 1 the active icon. Any other value, including
        // archived (2), clears the trailing drawable.
        if (channel.getChannelStatus() == 0) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_channel_inactive, 0);
        } else if (channel.getChannelStatus() == 1) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_channel_active, 0);
        } else {
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        String createDate = context.getString(R.string.created) + " " + CommonUtils.formatDateWithPattern(channel.getStartedOn(), "dd MMM");

        descriptionText.setText(createDate);

        timeText.setText(CommonUtils.timeAgoShort(channel.getLastUpdate()));

        // The badge sums the current user's unread counts across all child channels. Child
        // channels where the user is not a participant add nothing.
        int unreadMessageCount = 0;

        for (ChannelModel childChannel : channel.getChannelList()) {
            if (childChannel.getSelectedParticipants().containsKey(String.valueOf(session.getInt("user_id")))) {
                unreadMessageCount +=
                        childChannel.getSelectedParticipants()
                                .get(String.valueOf(session.getInt("user_id")))
                                .getUnreadMessageCount();
            }
        }

        // A total of zero hides the badge instead of showing "0".
        if (unreadMessageCount > 0) {
            unreadCountText.setText(String.valueOf(unreadMessageCount));
            unreadCountText.setVisibility(View.VISIBLE);
        } else {
            unreadCountText.setVisibility(View.GONE);
        }

        // The captured position is the one at bind time and stays stale until the row is bound
        // again.
        itemView.setOnClickListener(view -> listener.onItemAction(new Object[]{"select_project", position, channel}));
    }

    /**
     * True only when the current user is a participant of this channel with rights value 2.
     */
    public boolean canManage() {
        return channel.getSelectedParticipants().containsKey(String.valueOf(session.getInt("user_id"))) &&
                channel.getSelectedParticipants().get(String.valueOf(session.getInt("user_id")))
                        .getUserRights() == 2;
    }

    public boolean isArchived() {
        return channel.getChannelStatus() == 2;
    }

    public boolean isActive() {
        return channel.getChannelStatus() == 1;
    }

    public boolean isExpanded() {
        return channel.isSelected();
    }

    /**
     * Each call creates a new adapter and swipe callback on the same child RecyclerView. Child
     * list positions index straight into model.getChannelList(), so the two must stay the same
     * order.
     */
    private void setupChildChannels(ChannelModel model, int projectPosition, final ChannelActions.ChannelActionListener listener) {
        final DatabaseReference projectRef = BaseApplication.getInstance().getDatabaseReference().child(String.valueOf(session.getSelectedAccountId())).child("channels");

        // Child channel actions are forwarded with the parent project's position
        ChannelActions childAdapter = new ChannelActions(context, projectKey, model.getChannelList(), objects -> {
            String action = (String) objects[0];
            // Child selections are renamed so the listener can tell them from parent selection.
            // Child payloads arrive as {action, childPosition, childChannel}, and the listener
            // receives them reordered as {action, projectPosition, childChannel, childPosition}.
            String actualAction = "select_channel".equals(action) ? "select_child_channel" : action;

            listener.onItemAction(new Object[]{actualAction, projectPosition, objects[2], objects[1]});
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        childRecycler.setLayoutManager(layoutManager);
        childRecycler.setItemAnimator(null);
        childRecycler.setAdapter(childAdapter);

        SwipeActionCallback swipeActionCallback = new SwipeActionCallback(projectKey, true, new SwipeListener() {
            @Override
            public void onSwiped(int position, int direction) {
                super.onSwiped(position, direction);

                // Direction 0 toggles between active and inactive only. An archived child (status
                // 2) is left unchanged by this swipe.
                if (direction == 0) {
                    if (model.getChannelList().get(position).getChannelStatus() == 0) {
                        projectRef.child(model.getChannelList().get(position).getChannelName())
                                .child("channelStatus")
                                .setValue(1);
                    } else if (model.getChannelList().get(position).getChannelStatus() == 1){
                        projectRef.child(model.getChannelList().get(position).getChannelName())
                                .child("channelStatus")
                                .setValue(0);
                    }
                }
            }

            @Override
            public void onSwipeReset(int position) {
                super.onSwipeReset(position);

                // The reset path toggles archive: archived goes back to active (1), and any other
                // status becomes archived (2).
                if (model.getChannelList().get(position).getChannelStatus() == 2) {
                    projectRef.child(model.getChannelList().get(position).getChannelName())
                            .child("channelStatus")
                            .setValue(1);
                } else {
                    projectRef.child(model.getChannelList().get(position).getChannelName())
                            .child("channelStatus")
                            .setValue(2);
                }
            }
        });
        ItemTouchHelper swipeHelper = new ItemTouchHelper(swipeActionCallback);
        swipeHelper.attachToRecyclerView(childRecycler);
        // This decoration lets the swipe callback draw its pending state on the list canvas on
        // every frame.
        childRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView parent,  @androidx.annotation.NonNull RecyclerView.State state) {
                swipeActionCallback.drawPending(c);
            }
        });
    }
}
