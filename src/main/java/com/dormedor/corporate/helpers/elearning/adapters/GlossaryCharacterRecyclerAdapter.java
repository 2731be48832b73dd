/*
 * Shows glossary index characters as tappable tiles in a RecyclerView. Each ListItem at a position
 * supplies a label, and its count and enabled flag choose one of three tile styles. Tapping any
 * tile sends a "view" action with the tile's position to CharacterActionListener.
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

import app.elearning2.ListItem;

public class GlossaryCharacterRecyclerAdapter extends RecyclerView.Adapter<GlossaryCharacterRecyclerAdapter.GlossaryCharacterViewHolder> {

    private CharacterActionListener listener;
    /**
     * Held by reference; the position values reported to the listener index into this list.
     */
    private List<ListItem> characters;
    private Context context;

    public interface CharacterActionListener {
        void onAction(Object[] params);
    }

    public GlossaryCharacterRecyclerAdapter(Context context, List<ListItem> characters, CharacterActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.characters = characters;
    }

    @Override
    public GlossaryCharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_glossary_character, parent, false);
        return new GlossaryCharacterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GlossaryCharacterViewHolder holder, int position) {
        holder.bind(characters.get(position), position, this.listener);
    }

    @Override
    public int getItemCount() {
        return characters.size();
    }

    class GlossaryCharacterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.glossary_character_title)
        TextView title;
        @BindView(R.id.glossary_character_view_group)
        ConstraintLayout viewGroup;

        private GlossaryCharacterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ListItem character, int position, final CharacterActionListener listener) {
            this.title.setText(character.getLabel());

            // A count of -1 is tested first and wins over the enabled flag, giving the light gray
            // style whatever isEnabled returns. Otherwise, enabled tiles get the active background
            // with white text and the rest get the plain background with title-colored text.
            if (character.getCount() == -1) {
                this.title.setTextColor(ContextCompat.getColor(context, R.color.appLightGray1));
                this.viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_light_gray));
            } else {
                if (character.isEnabled()) {
                    this.title.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
                    this.viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.glossary_character_active_bg));
                } else {
                    this.title.setTextColor(ContextCompat.getColor(context, R.color.title));
                    this.viewGroup.setBackground(ContextCompat.getDrawable(context, R.drawable.glossary_character_bg));
                }
            }

            // The click handler is set for every style, including count -1, so the listener
            // decides whether a tap on such a tile does anything.
            this.itemView.setOnClickListener(view -> onClick(listener, position, view));
        }

        private static void onClick(final CharacterActionListener listener, int position, View view) {
            // params is {"view", position}, with position boxed to an Integer and taken as the
            // adapter position captured at bind time.
            listener.onAction(new Object[]{"view", position});
        }
    }

}
