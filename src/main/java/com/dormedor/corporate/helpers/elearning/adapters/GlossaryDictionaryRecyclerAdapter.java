/*
 * Lists glossary entries with title and description and filters them by a search text. getFilter
 * builds a Filter whose worker pass keeps the entries whose title contains the query, ignoring
 * case. publishResults then swaps filteredItems, stores the query, refreshes the list and passes
 * the filtered list to DictionaryActionListener as an "update_character_list" action. bind
 * highlights the first match of the stored query in each title in yellow, and clicks report a
 * "view" action with the position in the filtered list.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.elearning2.GlossaryItem;

public class GlossaryDictionaryRecyclerAdapter extends RecyclerView.Adapter<GlossaryDictionaryRecyclerAdapter.GlossaryDictionaryViewHolder> implements Filterable {

    private DictionaryActionListener listener;
    /**
     * Both start as the same list object; filteredItems is what the RecyclerView shows, and
     * allItems stays the source that every filter pass searches.
     */
    private List<GlossaryItem> allItems, filteredItems;
    private Context context;
    /**
     * Written only in publishResults and read by bind; it starts empty before any filter has run.
     */
    private String query;

    public interface DictionaryActionListener {
        void onAction(Object[] params);
    }

    public GlossaryDictionaryRecyclerAdapter(Context context, List<GlossaryItem> items, DictionaryActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.allItems = items;
        this.filteredItems = items;
        this.query = "";
    }

    @Override
    public GlossaryDictionaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_glossary_dictionary, parent, false);
        return new GlossaryDictionaryViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, but all of them write the same adapter fields when they
        // publish.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is stored for bind to use for highlighting when the results are
                // published.
                String query = charSequence.toString();
                List<GlossaryItem> filtered;
                // An empty query returns allItems itself rather than a copy, so afterwards
                // filteredItems and allItems are again the same list.
                if (query.isEmpty()) {
                    filtered = allItems;
                } else {
                    List<GlossaryItem> filteredList = new ArrayList<>();
                    for (GlossaryItem item : allItems) {
                        // Matching is a substring test on the lower-cased title and query; for
                        // example, the query "Gate" matches the title "Network Gateway".
                        if (item.getGlossaryTitle().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android runs performFiltering on a worker thread and this method on the main
                // thread, so the query and list that bind uses change only here.
                query = constraint.toString();
                filteredItems = (ArrayList<GlossaryItem>) results.values;
                notifyDataSetChanged();
                // The listener gets the filtered list as the second array element, after the
                // adapter has already been notified.
                listener.onAction(new Object[]{"update_character_list", results.values});
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    @Override
    public void onBindViewHolder(GlossaryDictionaryViewHolder holder, int position) {
        // Positions index filteredItems, so they differ from allItems indexes once a non-empty
        // query has been published.
        holder.bind(filteredItems.get(position), position, this.listener);
    }

    class GlossaryDictionaryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.glossary_dictionary_title)
        TextView title;
        @BindView(R.id.glossary_dictionary_description)
        TextView description;

        private GlossaryDictionaryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(GlossaryItem item, int position, final DictionaryActionListener listener) {
            String title = item.getGlossaryTitle().toLowerCase(Locale.getDefault());
            String query = GlossaryDictionaryRecyclerAdapter.this.query.toLowerCase(Locale.getDefault());

            if (title.length() == item.getGlossaryTitle().length() && title.contains(query)) {
                // Example: for the title "Network Gateway" and the query "gate", the lowered title
                // is "network gateway", the match starts at 8 and ends at 12, and "Gate" gets the
                // yellow background. Only the first occurrence is marked.
                int startPosition = title.indexOf(query);
                int endPosition = startPosition + query.length();

                // The span is placed on the original-case title; this branch is skipped when
                // lowercasing changes the length.
                Spannable spannable = new SpannableString(item.getGlossaryTitle());
                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                this.title.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                this.title.setText(item.getGlossaryTitle());
            }
            this.title.setEllipsize(TextUtils.TruncateAt.END);
            this.description.setText(item.getGlossaryDescription());
            this.itemView.setOnClickListener(view -> onClick(listener, position, view));
        }

        private static void onClick(final DictionaryActionListener listener, int position, View view) {
            listener.onAction(new Object[]{"view", position});
        }
    }

}
