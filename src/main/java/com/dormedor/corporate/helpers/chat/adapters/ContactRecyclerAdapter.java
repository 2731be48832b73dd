/*
 * Lists contacts by name and role, supports text search, and highlights the matched text in each
 * row. The full list and the shown list start as the same object. The Filter from getFilter scans
 * the full list in performFiltering, and publishResults then swaps the shown list, stores the
 * query in filterText and refreshes every row. bind reads filterText, mode and the statuses map
 * set through setStatuses. The mode decides whether a row offers message and phone icons or reacts
 * to a tap on the whole row.
 */
package com.dormedor.corporate.helpers.chat.adapters;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.ContactModel;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContactRecyclerAdapter extends RecyclerView.Adapter<ContactRecyclerAdapter.ContactViewHolder> implements Filterable {

    private Context context;
    private ContactClickListener listener;
    private List<ContactModel> contacts;
    /**
     * Rows actually displayed; this is the same object as contacts until a filter result replaces
     * it.
     */
    private List<ContactModel> filteredContacts;
    private ImageLoader imageLoader;
    /**
     * Only the value "contact" is checked; any other value, null included, gives the whole-row
     * click layout.
     */
    private String mode;
    /**
     * Empty until the first published filter. An empty query still passes the contains checks in
     * bind, so rows take the spannable branch with a span from 0 to 0.
     */
    private String filterText;
    /**
     * Keyed by the contact ID as a string; only the value "1" reveals the phone icon.
     */
    private HashMap<String, String> statuses;

    public ContactRecyclerAdapter(Context context, String mode, List<ContactModel> contacts, ContactClickListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
        statuses = new HashMap();
        this.contacts = contacts;
        filteredContacts = contacts;
        imageLoader = new ImageLoader(context);
        this.filterText = "";
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(filteredContacts.get(position), position, listener);
    }

    /**
     * Replaces the whole map rather than merging, then redraws every row so the phone icons follow
     * the new statuses.
     */
    public void setStatuses(HashMap<String, String> statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    public interface ContactClickListener {
        void onAction(Object[] params);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_contact_image)
        ImageView image;
        @BindView(R.id.item_contact_title)
        TextView title;
        @BindView(R.id.item_contact_description)
        TextView description;
        @BindView(R.id.item_contact_message)
        ImageView message;
        @BindView(R.id.item_contact_phone)
        ImageView phone;

        private ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ContactModel contact, int position, ContactClickListener listener) {
            String contactName = contact.getContactName().toLowerCase(Locale.getDefault());
            String filterText = ContactRecyclerAdapter.this.filterText.toLowerCase(Locale.getDefault());
            
            // Highlight the part of the name and role that matches the current filter; skipped when
            // lowercasing changes the length, since the offsets would not fit the original text
            if (contactName.length() == contact.getContactName().length() && contactName.contains(filterText)) {
                // Example: name "Anna Smith" and query "SM" both lowercase, indexOf finds "sm" at
                // 5 and end is 7, so "Sm" in the original name gets the yellow background. Only
                // the first match is marked.
                int indexOf = contactName.indexOf(filterText);
                int end = indexOf + filterText.length();

                Spannable spannable = new SpannableString(contact.getContactName());
                BackgroundColorSpan highlight = new BackgroundColorSpan(Color.YELLOW);
                spannable.setSpan(highlight, indexOf, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                title.setText(contact.getContactName());
            }
            title.setEllipsize(TextUtils.TruncateAt.END);

            String role = contact.getRoleName().toLowerCase(Locale.getDefault());
            if (role.length() == contact.getRoleName().length() && role.contains(filterText)) {
                int indexOf = role.indexOf(filterText);
                int end = indexOf + filterText.length();

                Spannable spannable = new SpannableString(contact.getRoleName());
                BackgroundColorSpan highlight = new BackgroundColorSpan(Color.YELLOW);
                spannable.setSpan(highlight, indexOf, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                description.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                description.setText(contact.getRoleName());
            }
            description.setEllipsize(TextUtils.TruncateAt.END);

            // The phone icon is hidden first, so a recycled row that showed it for another contact
            // loses it unless this contact's status is "1".
            if ("contact".equals(mode)) {
                phone.setVisibility(View.GONE);
                message.setVisibility(View.VISIBLE);
                message.setOnClickListener((v) -> onMessageClick(listener, position, contact, v));

                // If the key is missing or the value is anything other than "1", the phone icon
                // stays hidden.
                if(statuses.containsKey( contact.getContactID().toString() )){
                    if(statuses.get( contact.getContactID().toString() ).equals("1")){
                        phone.setVisibility(View.VISIBLE);
                        phone.setOnClickListener((v) -> onPhoneClick(listener, position, contact, v));
                    }
                }


            } else {
                // In every other mode both icons are hidden, and a tap on the row sends "message",
                // the same action as the message icon in contact mode.
                message.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);

                itemView.setOnClickListener((v) -> onItemClick(listener, position, contact, v));
            }

        }

        private void onItemClick(ContactClickListener listener, int position, ContactModel contact, View v) {
            listener.onAction(new Object[]{"message", position, contact});
        }

        private void onMessageClick(ContactClickListener listener, int position, ContactModel contact, View v) {
            listener.onAction(new Object[]{"message", position, contact});
        }

        private void onPhoneClick(ContactClickListener listener, int position, ContactModel contact, View v) {
            listener.onAction(new Object[]{"phone", position, contact});
        }

    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Per android.widget.Filter, performFiltering runs on a
        // worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                List<ContactModel> result;

                // An empty query returns the full list itself, not a copy, which puts the shown
                // list back to the same object as contacts.
                if (query.isEmpty()) {
                    result = contacts;
                } else {
                    List<ContactModel> filteredList = new ArrayList<>();

                    // A contact is kept if the query appears anywhere in its name or its role,
                    // ignoring case, and the order of contacts is preserved. For example, the
                    // query "man" keeps a contact whose role is "Manager" even if the name has no
                    // match.
                    for (ContactModel contact : contacts) {
                        if (contact.getContactName().toLowerCase().contains(query.toLowerCase()) ||
                                contact.getRoleName().toLowerCase().contains(query.toLowerCase())) {

                            filteredList.add(contact);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Results are cast to ArrayList, so the list handed back must be an ArrayList at
                // run time.
                // The filter text is saved for bind so rows can highlight the matched part.
                filterText = constraint.toString();
                filteredContacts = (ArrayList<ContactModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
