/*
 * Shows user rights as selectable rows whose look follows each model's selected flag. RecyclerView
 * inflates rows in onCreateViewHolder and fills them in onBindViewHolder from the right at that
 * position. Tapping a row calls the listener with "select" and the row position. The adapter never
 * toggles the flag itself, so a row changes colour only after its model is updated and the row is
 * bound again.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.UserRightModel;

import java.util.List;

public class UserRightRecyclerAdapter
        extends RecyclerView.Adapter<UserRightRecyclerAdapter.SelectionViewHolder> {

    /**
     * Every bind uses this to resolve the text colours and background drawables.
     */
    private Context context;
    private UserRightListener listener;
    private List<UserRightModel> rights;

    public UserRightRecyclerAdapter(Context context,
                                    List<UserRightModel> rights,
                                    UserRightListener listener) {
        this.context = context;
        this.listener = listener;
        this.rights = rights;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_user_right, parent, false);
        return new SelectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        holder.bind(rights.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return rights.size();
    }

    public interface UserRightListener {
        void onAction(String action, Object object);
    }

    class SelectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_user_right_view_group)
        ConstraintLayout viewGroup;
        @BindView(R.id.item_user_right_title)
        TextView title;

        private SelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(UserRightModel right, int position, UserRightListener listener) {
            title.setText(right.getTitle());

            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the other state's look. Selected rows get white text on the primary dark
            // background, and the others get the title colour on white.
            if (right.isSelected()) {
                title.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark));
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }

            itemView.setOnClickListener((v) -> onClick(listener, position, v));
        }

        private void onClick(UserRightListener listener, int position, View v) {
            // The object is the position as an Integer, not the UserRightModel.
            listener.onAction("select", position);
        }

    }
}
