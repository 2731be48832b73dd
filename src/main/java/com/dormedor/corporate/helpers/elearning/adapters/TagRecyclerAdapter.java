/*
 * Shows a list of TagAssociation items as rows with a title and an optional glossary link.
 * onCreateViewHolder inflates item_tag, and onBindViewHolder hands each tag, its position and the
 * shared TagActionListener to TagViewHolder.bind. Only glossary tags with a note report clicks
 * back.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import app.elearning2.TagAssociation;

public class TagRecyclerAdapter extends RecyclerView.Adapter<TagRecyclerAdapter.TagViewHolder> {

    private List<TagAssociation> tags;
    private TagActionListener clickListener;
    private Context context;

    public TagRecyclerAdapter(Context context, List<TagAssociation> data, TagActionListener listener) {
        this.context = context;
        this.clickListener = listener;
        this.tags = data;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag, parent, false);

        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.bind(tags.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tag_view_group)
        ConstraintLayout viewGroup;

        @BindView(R.id.item_tag_title)
        TextView title;

        @BindView(R.id.item_tag_description)
        TextView description;

        private TagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(TagAssociation tag, int position, TagActionListener listener) {
            title.setText(tag.getExtraText());

            // The description appears only when the type is "glossary" in any letter case and the
            // note is non-empty. For example, type "Glossary" with note "x" shows it, while type
            // "link" or an empty note hides it. Holders are reused, so the GONE branch must stay.
            if (tag.getAssociationType().equalsIgnoreCase("glossary") && tag.getExtraNote().length() > 0) {
                description.setText(R.string.view_glossary);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            // The click listener is set on every bind, but onItemClick repeats the glossary test,
            // so rows without the visible link do nothing when tapped.
            itemView.setOnClickListener(view -> onItemClick(tag, listener, position, view));
        }

        private static void onItemClick(TagAssociation tag, TagActionListener listener, int position, View view) {
            if (tag.getAssociationType().equalsIgnoreCase("glossary") && tag.getExtraNote().length() > 0)
                listener.onTagAction("select", position);
        }
    }

    /**
     * Callers receive "select" as the event and the row position as params, boxed as an Integer.
     */
    public interface TagActionListener {
        void onTagAction(String event, Object params);
    }
}
