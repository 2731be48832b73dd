/*
 * Lists UserModel entries as rows with a compacted full name, a pluralised badge count and a
 * placeholder avatar. The constructor builds one ImageLoader shared by all rows. onBindViewHolder
 * passes each user with its position to UserViewHolder.bind, which fills the views and wires a
 * click that reports the position through UserActionListener.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.UserModel;

import image.ImageLoader;

import java.util.List;

public class UserRecyclerAdapter extends RecyclerView.Adapter<UserRecyclerAdapter.UserViewHolder> {

    private List<UserModel> users;
    private UserActionListener clickListener;
    private ImageLoader imageLoader;
    private Context context;

    public UserRecyclerAdapter(Context context,List<UserModel> users, UserActionListener listener) {
        this.context=context;
        this.clickListener = listener;
        this.users = users;
        imageLoader=new ImageLoader(context);
    }

    public interface UserActionListener {
        void onEvent(Object[] args);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user, parent, false);

        return new UserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        holder.bind(users.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_user_image)
        ImageView image;

        @BindView(R.id.item_user_title)
        TextView title;

        @BindView(R.id.item_user_description)
        TextView description;

        private UserViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(UserModel user, int position, UserActionListener listener) {
            // Each part is trimmed and every inner run of whitespace is removed before the two are
            // joined with one space, so name " Ana Maria " and surname "Lee" give "AnaMaria Lee".
            final String fullName = user.getName().trim().replaceAll("\\s+","") + " " + user.getSurname().trim().replaceAll("\\s+","");
            title.setText(fullName);
            // The badge count is passed twice: once to pick the plural form and once as the format
            // argument, so counts 1 and 3 may use different wording from the same resource.
            final String badgeCountText = UserRecyclerAdapter.this.context.getResources().getQuantityString(R.plurals.badge_count_suffix, user.getBadgeCount(), user.getBadgeCount());
            description.setText(badgeCountText);

            // Avatars alternate by position rather than by user: rows 0, 2 and 4 get
            // default_user_image_1, and rows 1, 3 and 5 get default_user_image_2.
            if (position % 2 == 0) {
                imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_user_image_1), image);
            } else {
                imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.default_user_image_2), image);
            }

            // The position is captured at bind time and sent as {"view", position}.
            itemView.setOnClickListener(view -> onItemClick(listener, position, view));
        }

        private static void onItemClick(UserActionListener listener, int position, View view) {
            listener.onEvent(new Object[] {"view", position});
        }
    }
}
