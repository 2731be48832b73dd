/*
 * Lists contacts for choosing channel participants, with a "select all" row at index 0, a live
 * text filter and yellow highlighting of the matched text. The adapter keeps two lists. contacts
 * is the full list, and its first entry is the "select all" row. filteredContacts is what is
 * shown: it starts as the same list, and getFilter replaces it. Rows report taps to the
 * ParticipantListener. onItemSelected then toggles selection in the full list, mirrors it into the
 * shown list, keeps the "select all" entry in step and sends back the new selection count. The
 * filter text stored by publishResults is read by each bind to place the highlight.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddChannelParticipantsRecyclerAdapter extends RecyclerView.Adapter<AddChannelParticipantsRecyclerAdapter.AddChannelParticipantsViewHolder> implements Filterable {

    private Context context;
    private ParticipantListener listener;
    private List<ContactModel> contacts;
    /**
     * Rows are bound and counted from this list. It holds the same ContactModel objects as
     * contacts, plus a newly built "select all" entry when a filter matched something.
     */
    private List<ContactModel> filteredContacts;
    private image.ImageLoader helper;
    /**
     * Empty until a filter result is published; bind lower-cases it and searches for it in each
     * name and role.
     */
    private String filterText;

    public AddChannelParticipantsRecyclerAdapter(Context context, List<ContactModel> contacts, ParticipantListener listener) {
        this.context = context;
        this.listener = listener;
        this.contacts = contacts;
        // Both fields start as one list object, so until a filter runs, indices in contacts and
        // filteredContacts agree.
        this.filteredContacts = contacts;
        this.helper = new image.ImageLoader(context);

        this.filterText = "";
    }

    @Override
    public AddChannelParticipantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compose_channel, parent, false);
        return new AddChannelParticipantsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AddChannelParticipantsViewHolder holder, int position) {
        holder.bind(filteredContacts.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android runs performFiltering on a worker thread and
        // publishResults on the main thread, which is where the shown list is swapped and the view
        // refreshed.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                List<ContactModel> results;
                // An empty query hands back the full list itself, so its own "select all" row
                // returns at index 0 and the indices of the two lists agree again.
                if (query.isEmpty()) {
                    results = contacts;
                } else {
                    List<ContactModel> filteredList = new ArrayList<>();
                    for (ContactModel userModel : contacts) {
                        // Matching is a case-insensitive substring test on either the name or the
                        // role. The full list's own "select all" row is skipped, since the new list
                        // gets its own.
                        if (userModel != contacts.get(0) && (userModel.getContactName().toLowerCase().contains(query.toLowerCase()) ||
                                (userModel.getRoleName().toLowerCase()).contains(query.toLowerCase()))) {
                            filteredList.add(userModel);
                        }
                    }
                    // Prepend a "select all" entry when anything matched
                    if (filteredList.size() > 0) {
                        filteredList.add(0, new ContactModel(-1, context.getString(R.string.contact_select_all)));
                    }
                    // Example: take contacts [select all, "North Desk" with role "Backend", "South
                    // Desk" with role "Sales"] and the query "BA". Only the first role contains
                    // "ba", so the result is [new select-all entry, North Desk]. A query that
                    // matches nobody gives an empty list with no select-all row.
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Results are cast to ArrayList; with an empty query the full list is passed
                // through, so it must be an ArrayList too. The filter text is kept for bind's
                // highlight.
                filterText = charSequence.toString();
                filteredContacts = (ArrayList<ContactModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Applies a tap reported by a row. position indexes contacts, filteredPosition indexes
     * filteredContacts, and selectionCount is the caller's current count, which "select" moves by
     * one. Both known actions end by sending {"update_view", count} to the listener; any other
     * action string does nothing.
     */
    public void onItemSelected(String action, int position, int filteredPosition, int selectionCount) {

      if ("select_all".equals(action)) {
          // Here position is the select-all row's index in contacts. Its current state sets the
          // direction, so tapping a checked select-all clears every entry and tapping an unchecked
          // one checks every entry.
          boolean isSelected = contacts.get(position).isSelected();
          // The count leaves out the select-all row itself: with 5 entries in contacts, selecting
          // all reports 4 and clearing reports 0.
          int count = isSelected ? 0 : contacts.size() - 1;

          for (int i = 0; i < contacts.size(); i++) {
              contacts.get(i).setSelected(!isSelected);
          }

          // While a filter is active, index 0 of the shown list is a separate select-all object,
          // so its state is copied from the full list's entry.
          filteredContacts.get(0).setSelected(contacts.get(0).isSelected());

          this.notifyDataSetChanged();

          Object[] data = new Object[2];
          data[0] = "update_view";
          data[1] = count;
          listener.onAction(data);

      } else if ("select".equals(action)) {
          contacts.get(position).setSelected(!contacts.get(position).isSelected());
          this.notifyItemChanged(position);

          filteredContacts.get(filteredPosition).setSelected(contacts.get(position).isSelected());
          this.notifyItemChanged(filteredPosition);

          boolean isAllSelected;
          // The count starts from the caller's number instead of being recounted: with
          // selectionCount 2, checking a row reports 3 and unchecking one reports 1.
          int count = selectionCount;

          // Select-all becomes checked only when this tap checked the last unchecked entry,
          // scanning from index 1; any uncheck clears it at once without a scan.
          if (contacts.get(position).isSelected()) {
              isAllSelected = true;
              count++;
              // The first entry is "select all"; check every other entry
              for (int i = 1; i < contacts.size(); i++) {
                  if (!contacts.get(i).isSelected()) {
                      isAllSelected = false;
                      break;
                  }
              }
              contacts.get(0).setSelected(isAllSelected);
          } else {
              count--;
              contacts.get(0).setSelected(false);
          }

          // Keeps the shown select-all row in step with the full list's entry, then redraws index
          // 0 of the shown list.
          filteredContacts.get(0).setSelected(contacts.get(0).isSelected());
          this.notifyItemChanged(0);

          Object[] data = new Object[2];
          data[0] = "update_view";
          data[1] = count;
          listener.onAction(data);
      }
    }

    class AddChannelParticipantsViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * Index 0 of the shown list is always treated as the select-all row, and every other index
         * as a contact. Both branches set the guideline, the description visibility and the click
         * handler, so a recycled row never keeps the other kind's layout.
         */
        void bind(ContactModel contactModel, int position, final ParticipantListener listener) {
            radio.setChecked(contactModel.isSelected());
            if (position == 0) {
                // The guideline sits at 0 of the parent width here; contact rows move it to 0.12
                // of the width.
                setGuidelinePercent(0.0f);

                title.setText(contactModel.getContactName());
                description.setVisibility(View.GONE);

                itemView.setOnClickListener(v -> onSelectAllClick(listener, contactModel, position, v));
            } else {
                setGuidelinePercent(0.12f);

                // Highlight the part of the name that matches the filter
                String conditionName = contactModel.getContactName().toLowerCase(Locale.getDefault());
                String filterName = AddChannelParticipantsRecyclerAdapter.this.filterText.toLowerCase(Locale.getDefault());
                // Only the first occurrence is highlighted, since indexOf returns the earliest
                // match. Example: the name "North Desk" with filter "de" gives start 6 and end 8,
                // so "De" gets the yellow background.
                if (conditionName.length() == contactModel.getContactName().length() && conditionName.contains(filterName)) {
                    // The offsets come from the lower-cased text, so they fit the original only
                    // when lower-casing keeps the length, which the check above asks.
                    int startPos = conditionName.indexOf(filterName);
                    int endPos = startPos + filterName.length();

                    Spannable spanText = new SpannableString(contactModel.getContactName());
                    spanText.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    title.setText(spanText, TextView.BufferType.SPANNABLE);
                } else {
                    title.setText(contactModel.getContactName());
                }

                // A name too long for the row is cut with an ellipsis at its end.
                title.setEllipsize(TextUtils.TruncateAt.END);

                // Highlight the part of the role that matches the filter
                conditionName = contactModel.getRoleName().toLowerCase(Locale.getDefault());
                if (conditionName.length() == contactModel.getRoleName().length() && conditionName.contains(filterName)) {
                    int startPos = conditionName.indexOf(filterName);
                    int endPos = startPos + filterName.length();

                    Spannable spanText = new SpannableString(contactModel.getRoleName());
                    spanText.setSpan(new BackgroundColorSpan(Color.YELLOW), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    description.setText(spanText, TextView.BufferType.SPANNABLE);
                } else {
                    description.setText(contactModel.getRoleName());
                }

                description.setEllipsize(TextUtils.TruncateAt.END);
                // Made visible again because this holder may have last shown the select-all row,
                // which hides the description.
                description.setVisibility(View.VISIBLE);

                // The lambda keeps the model and position from this bind until the row is bound
                // again.
                itemView.setOnClickListener(v -> onSelectClick(listener, contactModel, position, v));
            }
        }

        /**
         * A guideline's position lives in its layout params, so they are read, changed and set
         * back for the layout to apply the new fraction.
         */
        void setGuidelinePercent(float percent) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = percent;
            guideline.setLayoutParams(params);
        }

        //region Private Constructors -------------------------------------------------------------
        private AddChannelParticipantsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        //endregion

        //region Private Static Methods -----------------------------------------------------------
        private void onSelectAllClick(final ParticipantListener listener, ContactModel contactModel, int position, View view) {
            // Both click handlers send a four-item array: the action, the entry's index in the
            // full list from getOriginalPosition, its index in the shown list, and the model
            // itself.
            Object[] data = new Object[4];
            data[0] = "select_all";
            data[1] = contactModel.getOriginalPosition();
            data[2] = position;
            data[3] = contactModel;
            listener.onAction(data);
        }
        private void onSelectClick(final ParticipantListener listener, ContactModel contactModel, int position, View view) {
            Object[] data = new Object[4];
            data[0] = "select";
            data[1] = contactModel.getOriginalPosition();
            data[2] = position;
            data[3] = contactModel;
            listener.onAction(data);
        }
        //endregion
    }

    /**
     * Receives row taps and the "update_view" count messages from onItemSelected, both as an
     * Object array whose first item is the action string.
     */
    public interface ParticipantListener {
        void onAction(Object[] data);
    }
}
