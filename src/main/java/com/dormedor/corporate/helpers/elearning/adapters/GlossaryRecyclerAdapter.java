/*
 * Shows a list of glossary entries as tappable rows and reports taps back to the screen that owns
 * it. onCreateViewHolder inflates a row and ButterKnife fills the holder's views. onBindViewHolder
 * passes the entry at that position to the holder, which styles the row and wires the tap to the
 * shared GlossaryItemListener. The list is held by reference, so the caller's later changes appear
 * once it notifies the adapter.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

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

import java.util.List;

import app.elearning2.Glossary;

public class GlossaryRecyclerAdapter extends RecyclerView.Adapter<GlossaryRecyclerAdapter.GlossaryViewHolder> {
    private GlossaryItemListener listener;
    private List<Glossary> items;
    private Context context;

    public interface GlossaryItemListener {
        /**
         * Receives an action name and its payload; this adapter only sends "select" with the boxed
         * row position.
         */
        void onItemAction(String action, Object data);
    }

    public GlossaryRecyclerAdapter(Context context, List<Glossary> items, GlossaryItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public GlossaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_glossary, viewGroup, false);
        return new GlossaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlossaryViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position), position, this.listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GlossaryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_glossary_view_group)
        ConstraintLayout viewGroup;
        @BindView(R.id.item_glossary_title)
        TextView title;

        void bind(final Glossary glossary, final int position, final GlossaryItemListener listener) {

            // Unnamed entries get a default name followed by their id
            if (glossary.getGlossaryName().length() == 0) {
                // The fallback name is written back into the entry, so later binds of the same
                // entry see a non-empty name and do not append the id again; with id 12 the title
                // becomes the default-name string followed by 12.
                glossary.setGlossaryName(context.getString(R.string.glossary_default_name) + glossary.getGlossaryId());
            }

            title.setText(glossary.getGlossaryName());

            // Enabled entries get white text on the primary-dark background, all others the title
            // colour on white; both branches set both values, so a recycled row keeps no earlier
            // styling.
            if (glossary.isEnabled()) {
                title.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_primary_dark));
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.title));
                viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_white));
            }

            itemView.setOnClickListener(view -> notifySelected(listener, position, view));
        }

        private GlossaryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private static void notifySelected(final GlossaryItemListener listener, int position, View view) {
            listener.onItemAction("select", position);
        }
    }
}
