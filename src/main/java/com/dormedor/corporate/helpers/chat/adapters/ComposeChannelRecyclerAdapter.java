/*
 * Shows a selectable contact list for composing a channel, with a search filter and a "select all"
 * header row at index 0. Two lists are kept: allContacts holds every contact and filteredContacts
 * is what the list shows. They are the same list until a filter publishes a new one, which holds
 * the matching contacts after a fresh header. Row taps only report to the listener. Selection
 * changes in handleSelection, which takes positions from those reports, keeps the header in step
 * and reports the new selected count as "update_view".
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ContactModel;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ComposeChannelRecyclerAdapter extends RecyclerView.Adapter<ComposeChannelRecyclerAdapter.ComposeChannelViewHolder> implements Filterable {

    // context
    private Context context;

    // item action listener
    private ItemActionListener listener;

    // data list
    private List<ContactModel> allContacts;
    /**
     * Same object as allContacts when no filter is active, and the filter's result list otherwise.
     */
    private List<ContactModel> filteredContacts;
    private ImageLoader prefsHelper;
    /**
     * Last text published by the filter, read by bind to place the highlight.
     */
    private String filterText;

    public ComposeChannelRecyclerAdapter(Context context, List<ContactModel> contacts, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.allContacts = contacts;
        this.filteredContacts = allContacts;
        prefsHelper = new ImageLoader(context);
        this.filterText = "";
    }

    public interface ItemActionListener {
        void onAction(Object[] args);
    }

    @Override
    public ComposeChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComposeChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compose_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ComposeChannelViewHolder holder, int position) {
        holder.bind(filteredContacts.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    /**
     * For "select_all", position indexes allContacts. If that entry is selected, every contact is
     * cleared and 0 is reported; otherwise every contact is set and allContacts.size() - 1 is
     * reported, so 11 entries report 10. For "select", the contact at position flips, the shown
     * row at selectAllPosition takes the same state, and totalSelected, the caller's count before
     * the tap, moves by one. Any other action does nothing.
     */
    public void handleSelection(String action, int position, int selectAllPosition, int totalSelected) {
        if ("select_all".equals(action)) {
            boolean isSelected;
            int totalSelectedItems = 0;
            if (allContacts.get(position).isSelected()) {
                isSelected = false;
            } else {
                isSelected = true;
                // every entry except the "select all" row counts
                totalSelectedItems = allContacts.size() - 1;
            }
            for (int i = 0; i < allContacts.size(); i++) {
                allContacts.get(i).setSelected(isSelected);
            }
            Log.d("hula", "going");
            // The shown header copies the master header's state; with no filter they are the same
            // object.
            filteredContacts.get(0).setSelected(allContacts.get(0).isSelected());
            // A full refresh is used because every row's radio may have changed.
            notifyDataSetChanged();
            listener.onAction(new Object[]{"update_view", totalSelectedItems});
        } else if ("select".equals(action)) {
            allContacts.get(position).setSelected(!allContacts.get(position).isSelected());
            notifyItemChanged(position);
            // notifyItemChanged(position) above uses the allContacts index, so the shown row at
            // selectAllPosition is set and refreshed too, as under a filter the two indexes can
            // differ.
            filteredContacts.get(selectAllPosition).setSelected(allContacts.get(position).isSelected());
            notifyItemChanged(selectAllPosition);
            if (allContacts.get(position).isSelected()) {
                boolean isSelected = true;
                // Starts at 1 to skip the header, which turns on only when every other contact is
                // selected. For example, with contacts 1 to 3 selected and 4 just selected in a
                // five-entry list, the loop finds no gap and row 0 is checked.
                for (int i = 1; i < allContacts.size(); i++) {
                    if (!allContacts.get(i).isSelected()) {
                        isSelected = false;
                        break;
                    }
                }
                totalSelected += 1;
                allContacts.get(0).setSelected(isSelected);
            } else {
                totalSelected -= 1;
                // Any deselection clears the master header.
                allContacts.get(0).setSelected(false);
            }
            // The shown header, which under a filter is a separate object, mirrors the master
            // header, and row 0 is refreshed.
            filteredContacts.get(0).setSelected(allContacts.get(0).isSelected());
            notifyItemChanged(0);
            listener.onAction(new Object[]{"update_view", totalSelected});
        }
    }

    class ComposeChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_compose_channel_image)
        ImageView image;

        @BindView(R.id.item_compose_channel_title)
        TextView title;

        @BindView(R.id.item_compose_channel_description)
        TextView description;

        @BindView(R.id.item_compose_Channel_radio)
        MaterialRadioButton radio;

        @BindView(R.id.item_compose_channel_vertical_guideline_1)
        Guideline guideline;

        private ComposeChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ContactModel contact, int position, ItemActionListener listener) {
            radio.setChecked(contact.isSelected());
            // Row 0 of the shown list is always drawn as the header. Its guideline is at 0 so the
            // title starts at the edge, it has no description, and taps go out as "select_all".
            // Other rows indent to 12 percent and tap as "select".
            if (position == 0) {
                setGuidelinePercent(0.0f);
                title.setText(contact.getContactName());
                description.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> handleSelectAllClick(listener, contact, position, v));
            } else {
                setGuidelinePercent(.12F);
                // The match is found on lowercased text, and the highlight span is placed on the
                // original name and role. The highlight is skipped when lowercasing changes the
                // length.
                String lowerCaseContactName = contact.getContactName().toLowerCase(Locale.getDefault());
                String lowerCaseFilterText = filterText.toLowerCase(Locale.getDefault());
                // For example, filter "an" on "Ivan" lowercases to "ivan" and gives start 2 and
                // end 4, so "an" is highlighted.
                if (lowerCaseContactName.length() == contact.getContactName().length() && lowerCaseContactName.contains(lowerCaseFilterText)) {
                    int startPos = lowerCaseContactName.indexOf(lowerCaseFilterText);
                    int endPos = startPos + lowerCaseFilterText.length();
                    Spannable spanTitle = new SpannableString(contact.getContactName());
                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.YELLOW);
                    spanTitle.setSpan(colorSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(spanTitle, TextView.BufferType.SPANNABLE);
                } else {
                    title.setText(contact.getContactName());
                }
                // Long names are cut with an ellipsis at the end, for both plain and highlighted
                // text.
                title.setEllipsize(TextUtils.TruncateAt.END);
                String lowerCaseRoleName = contact.getRoleName().toLowerCase(Locale.getDefault());
                // The role gets the same check and highlight on its own, so a query can mark the
                // name, the role or both.
                if (lowerCaseRoleName.length() == contact.getRoleName().length() && lowerCaseRoleName.contains(lowerCaseFilterText)) {
                    int startPos = lowerCaseRoleName.indexOf(lowerCaseFilterText);
                    int endPos = startPos + lowerCaseFilterText.length();
                    Spannable spanDescription = new SpannableString(contact.getRoleName());
                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.YELLOW);
                    spanDescription.setSpan(colorSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    description.setText(spanDescription, TextView.BufferType.SPANNABLE);
                } else {
                    description.setText(contact.getRoleName());
                }
                description.setEllipsize(TextUtils.TruncateAt.END);
                // Made visible again because a holder last used for the header row has its
                // description hidden.
                description.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(v -> handleSelectClick(listener, contact, position, v));
            }
        }

        /**
         * Moves the guideline to a fraction of the row width, and the params must be set back for
         * the layout to pick up the change.
         */
        void setGuidelinePercent(float percent) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = percent;
            guideline.setLayoutParams(params);
        }

        private void handleSelectClick(ItemActionListener listener, ContactModel contact, int position, View v) {
            // The array holds the model's original position first and then the row's position in
            // the shown list.
            listener.onAction(new Object[]{"select", contact.getOriginalPosition(), position, contact});
        }

        private void handleSelectAllClick(ItemActionListener listener, ContactModel contact, int position, View v) {
            // The header row reports in the same array layout as ordinary rows.
            listener.onAction(new Object[]{"select_all", contact.getOriginalPosition(), position, contact});
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The filter text is stored in publishResults, on the UI thread, and bind reads it
                // later for highlighting.
                String query = charSequence.toString();
                List<ContactModel> result;
                // An empty query restores the master list itself, header included, so later
                // selection changes touch the same objects through either list.
                if (query.isEmpty()) {
                    result = allContacts;
                } else {
                    List<ContactModel> filteredList = new ArrayList<>();
                    for (ContactModel contact : allContacts) {
                        // The master "select all" row is skipped, since the new list gets its own
                        // header row.
                        if (contact != allContacts.get(0) && (contact.getContactName().toLowerCase().contains(query.toLowerCase()) || contact.getRoleName().toLowerCase().contains(query.toLowerCase()))) {
                            filteredList.add(contact);
                        }
                    }
                    // The header is added only when something matched, so a query with no hits
                    // gives an empty list and no header row.
                    if (filteredList.size() > 0)
                        filteredList.add(0, new ContactModel(-1, context.getString(R.string.contact_select_all)));
                    result = filteredList;
                }
                FilterResults filteredResults = new FilterResults();
                filteredResults.values = result;
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filterText = charSequence.toString();
                // The cast requires an ArrayList. For an empty query performFiltering returns
                // allContacts itself, so that list must be an ArrayList too.
                filteredContacts = (ArrayList<ContactModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
