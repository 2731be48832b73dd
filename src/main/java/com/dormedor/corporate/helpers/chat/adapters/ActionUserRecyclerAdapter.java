/*
 * Shows a list of contacts as selectable rows, each with a radio button, a name and a hidden role
 * line. RecyclerView asks onCreateViewHolder for a row, which inflates the layout and binds its
 * views, then onBindViewHolder fills that row from the contact at the same index. The adapter
 * never changes selection itself: a tap only reports the position to the ActionUserListener, which
 * must update the models and tell the adapter to redraw.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ContactModel;

import java.util.List;

public class ActionUserRecyclerAdapter extends RecyclerView.Adapter<ActionUserRecyclerAdapter.ActionUserViewHolder> {

    private Context context;
    private ActionUserListener listener;
    /**
     * Kept as given rather than copied, so the caller's later changes show once the adapter is
     * notified; getItemCount reads its size on every call.
     */
    private List<ContactModel> contacts;
    private image.ImageLoader helper;

    public ActionUserRecyclerAdapter(Context context, List<ContactModel> contacts, ActionUserListener listener) {
        this.context = context;
        this.listener = listener;
        this.contacts = contacts;
        this.helper = new image.ImageLoader(context);
    }

    @Override
    public ActionUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action_user, parent, false);
        return new ActionUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActionUserViewHolder holder, int position) {
        holder.bind(contacts.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ActionUserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_action_user_image)
        ImageView image;
        @BindView(R.id.item_action_user_title)
        TextView title;
        @BindView(R.id.item_action_user_description)
        TextView description;
        @BindView(R.id.item_action_user_radio)
        MaterialRadioButton radio;

        void bind(ContactModel contactModel, int position, final ActionUserListener listener) {
            // The radio state comes only from the model, so a recycled row cannot keep the
            // previous contact's check mark.
            radio.setChecked(contactModel.isSelected());

            title.setText(contactModel.getContactName());
            // The role text is still set, but it stays hidden in this list.
            description.setVisibility(View.GONE);
            description.setText(contactModel.getRoleName());

            // The lambda keeps the position as it was at bind time, and that value holds until the
            // row is bound again.
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        //region Private Constructors -------------------------------------------------------------
        private ActionUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //endregion

        //region Private Static Methods -----------------------------------------------------------
        private void onItemClick(final ActionUserListener listener, int position, View view) {
            // The listener receives a two-item array: the action "select" and the row position as
            // an Integer.
            Object[] data = new Object[2];
            data[0] = "select";
            data[1] = position;
            listener.onAction(data);
        }

        //endregion
    }

    public interface ActionUserListener {
        void onAction(Object[] data);
    }
}
