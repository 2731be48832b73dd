/*
 * Shows contact filters as rows, each with a title and a radio button that mirrors the filter's
 * selected flag. RecyclerView inflates a row in onCreateViewHolder and fills it in
 * onBindViewHolder from the filter at that position. A tap on a row passes the action "select",
 * the position and the filter to the listener. The adapter changes no selected flag itself, so a
 * radio button changes only when its row is bound again.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.FilterModel;

import image.ImageLoader;

import java.util.List;

public class ContactFilterRecyclerAdapter extends RecyclerView.Adapter<ContactFilterRecyclerAdapter.ContactFilterViewHolder> {

    private Context context;
    private ContactFilterListener listener;
    /**
     * Held as passed in, not copied, so the caller's changes show once the adapter is notified.
     */
    private List<FilterModel> filters;
    private ImageLoader imageLoader;

    public ContactFilterRecyclerAdapter(Context context, List<FilterModel> filters, ContactFilterListener listener) {
        this.context = context;
        this.listener = listener;
        this.filters = filters;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ContactFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_filter, parent, false);
        return new ContactFilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactFilterViewHolder holder, int position) {
        holder.bind(filters.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Receives an untyped array: index 0 is the action string, index 1 the position as an Integer,
     * and index 2 the FilterModel.
     */
    public interface ContactFilterListener {
        void onAction(Object[] params);
    }

    class ContactFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_contact_filter_title)
        TextView title;
        @BindView(R.id.item_contact_filter_radio)
        MaterialRadioButton radio;
        @BindView(R.id.item_contact_filter_view_group)
        ConstraintLayout viewGroup;

        private ContactFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(FilterModel filterName, int position, ContactFilterListener listener) {
            title.setText(filterName.getFilterName());
            radio.setChecked(filterName.isSelected());

            // Setting the listener on each bind replaces the one left by this holder's previous
            // row, and the lambda keeps the position given to this bind.
            viewGroup.setOnClickListener((v) -> onClick(listener, position, filterName, v));
        }

        private void onClick(ContactFilterListener listener, int position, FilterModel filterName, View v) {
            listener.onAction(new Object[]{"select", position, filterName});
        }

    }
}
