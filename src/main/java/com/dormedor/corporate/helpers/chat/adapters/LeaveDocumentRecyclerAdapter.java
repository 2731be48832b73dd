/*
 * Lists leave documents by name and reports taps to a listener. RecyclerView inflates each row in
 * onCreateViewHolder and fills it in onBindViewHolder from the document at that position. Tapping
 * a row calls the listener with an empty action string and the row position boxed as an Integer.
 * Binding can also write a default name into a document that has none, so the models in the list
 * change as rows are shown.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.LeaveDocumentModel;

import java.util.List;

public class LeaveDocumentRecyclerAdapter extends RecyclerView.Adapter<LeaveDocumentRecyclerAdapter.LeaveDocumentViewHolder> {

    private LeaveDocumentClickListener listener;
    private List<LeaveDocumentModel> documents;

    public LeaveDocumentRecyclerAdapter(List<LeaveDocumentModel> documents, LeaveDocumentClickListener listener) {
        this.listener = listener;
        this.documents = documents;
    }

    @Override
    public LeaveDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leave_document, parent, false);
        return new LeaveDocumentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LeaveDocumentViewHolder holder, int position) {
        holder.bind(documents.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public interface LeaveDocumentClickListener {
        void onAction(String action, Object object);
    }

    static class LeaveDocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_leave_document_title)
        TextView title;

        private LeaveDocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(LeaveDocumentModel document, int position, LeaveDocumentClickListener listener) {
            // Unnamed documents get a numbered default title
            if (document.getDocumentName().length() == 0) {
                // Example: an unnamed document at position 2 gets the document_title string
                // followed by " 3". Because the name is stored on the model, later binds find it
                // non-empty and keep that number.
                document.setDocumentName(BaseApplication.getInstance().getString(R.string.document_title) + " " + (position + 1));
            }

            title.setText(document.getDocumentName());

            itemView.setOnClickListener((v) -> onClick(listener, position, v));
        }

        private static void onClick(LeaveDocumentClickListener listener, int position, View v) {
            // The action is always the empty string, and the object is the row position, not the
            // document.
            listener.onAction("", position);
        }

    }
}
