package com.dormedor.corporate.helpers.corporate.adapters;

import android.content.Context;
import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;
import com.dormedor.corporate.helpers.corporate.models.NotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.corporate.storage.CorporateDbHelper;
import app.utils.DateUtils;
import image.ImageLoader;
import elearning.ELearningDbHelper;

/**
 * Adapter for notification rows; each row shows the notification text, an unread dot and, when its
 * function ID resolves, the owning module's icon and name.
 */
public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.NotificationViewHolder> {

    private Context context;
    private List<NotificationModel> notifications;
    private ItemClickListener itemClickListener;
    private ImageLoader sessionStore;
    private CorporateDbHelper moduleRepository;
    private ELearningDbHelper database;

    /**
     * The list is held by reference, not copied, so changes to it appear only after the caller
     * notifies this adapter.
     */
    public NotificationRecyclerAdapter(Context context, List<NotificationModel> notifications, CorporateDbHelper moduleRepository, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.notifications = notifications;
        this.moduleRepository=moduleRepository;
        sessionStore = new ImageLoader(context);
        initDatabase();
    }

    /**
     * Creates the helper at most once and then makes sure it is open; an open failure is only
     * logged, so the adapter is still built.
     */
    private void initDatabase() {
        if (database == null) {
            database = new ELearningDbHelper(context);
        }
        openDatabaseIfNeeded();
    }

    private void openDatabaseIfNeeded() {
        if (!database.isDatabaseOpen()) {
            try {
                database.openDatabase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(notifications.get(position), position, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_image)
        ImageView moduleImage;
        @BindView(R.id.module_title)
        TextView moduleTitle;
        @BindView(R.id.item_notification_date)
        TextView date;
        @BindView(R.id.item_notification_image)
        ImageView image;
        @BindView(R.id.item_notification_dot)
        ImageView notificationDot;
        @BindView(R.id.item_notification_title)
        TextView title;
        @BindView(R.id.item_notification_description)
        TextView message;
        @BindView(R.id.dateLayout)
        RelativeLayout dateLayout;
        @BindView(R.id.message_date)
        TextView messageDate;
        /**
         * Reads "yyyy-MM-dd HH:mm:ss" as UTC and returns epoch millis; for example "2024-01-01
         * 00:00:00" gives 1704067200000. Unparseable text returns 0.
         */
        private long parseTimestampMillis(String timestamp) {
            try {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = simpleDateFormat.parse(timestamp);

                // Convert the date to the local timezone
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                String formattedDate = simpleDateFormat.format(date);

                // Parse the formatted date to get the timestamp
                date = simpleDateFormat.parse(formattedDate);

                // Get the timestamp in milliseconds
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        void bind(NotificationModel notification, final int position, final ItemClickListener itemClickListener) {
            // Only an isSeen value of exactly 1 hides the dot; any other value counts as unread.
            if (notification.getIsSeen() == 1) {
                notificationDot.setVisibility(View.GONE);
            } else {
                notificationDot.setVisibility(View.VISIBLE);
            }


            // Any failure to resolve the module, such as an unknown ID or a null model, hides the
            // module icon and title instead of leaving a broken header.
            try {
                ModulesModel modulesModel = moduleRepository.getModuleById(notification.getNotificationFunctionID());
                moduleImage.setImageResource(modulesModel.getResourceID());
                moduleTitle.setText(modulesModel.getModuleName());
            } catch (Exception ex) {
                // The headers stay hidden once set to GONE; nothing here makes them visible again,
                // so a recycled holder keeps them hidden.
                try {
                    moduleImage.setVisibility(View.GONE);
                    moduleTitle.setVisibility(View.GONE);
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                    title.setText(R.string.default_notification_data);
                    return;
                }
            }

            try {
                title.setText(notification.getNotificationTitle());
                message.setText(notification.getNotificationBody());

                // An empty creation date clears the text, so a recycled row shows no stale time.
                if(notification.getCreationDate().length() > 0){
                    String time= DateUtils.timeAgoShort(parseTimestampMillis(notification.getCreationDate()));
                    date.setText(time);
                }else{
                    date.setText("");
                }

                // The listener gets a two-element array: the tag "view" and the bound model.
                itemView.setOnClickListener(view -> {
                    itemClickListener.onItemClick(new Object[]{"view", notification});
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while filling the row replaces the title with the default
                // notification text.
                title.setText(R.string.default_notification_data);
            }
        }

        private NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Object[] objects);
    }
}
