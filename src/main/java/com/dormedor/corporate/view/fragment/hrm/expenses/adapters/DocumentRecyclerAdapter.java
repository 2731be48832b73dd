/*
 * Feeds a list of document models to a RecyclerView, one row per document, showing the document's
 * name and an uploaded or pending status. onBindViewHolder hands each model, its position and the
 * shared click listener to the holder's bind method. bind fills the two text views and wires the
 * row click back to the listener with the position.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

import java.util.List;

public class DocumentRecyclerAdapter extends RecyclerView.Adapter<DocumentRecyclerAdapter.DocumentRelationViewHolder> {

    /**
     * Kept as the caller's list reference, not a copy, and bind writes default names back into its
     * elements.
     */
    private List<ResponseModels.Document> documents;
    private OnItemClickListener listener;

    public DocumentRecyclerAdapter(List<ResponseModels.Document> documents, OnItemClickListener clickedListener) {
        this.listener = clickedListener;
        this.documents = documents;
    }

    @Override
    public DocumentRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentRelationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentRelationViewHolder holder, final int position) {
        final ResponseModels.Document document = documents.get(position);
        holder.bind(document, position, listener);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    static class DocumentRelationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_document_relation_title)
        TextView title;

        @BindView(R.id.item_document_relation_status)
        TextView status;

        private DocumentRelationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reports the click with an empty action string and the row position boxed as the data
         * argument.
         */
        private static void notifyClicked(OnItemClickListener listener,
                                          int position,
                                          View view) {
            listener.onItemClick("", position);

        }

        void bind(final ResponseModels.Document document,
                  final int position,
                  final OnItemClickListener listener) {
            // Unnamed documents get a numbered default title
            if (document.getDocumentName().length() == 0) {
                // The name is written back to the model, so it sticks: for the item at position 2
                // the name becomes the document_title string plus " 3", and later binds find a
                // non-empty name and keep it.
                String documentTitle = BaseApplication.getInstance().getString(R.string.document_title);
                document.setDocumentName(documentTitle + " " + (position + 1));
            }
            title.setText(document.getDocumentName());
            // Uploaded documents get the uploaded text in appGreen2, and every other document
            // shows pending in stay_color.
            if (document.isUploaded()) {
                status.setText(BaseApplication.getInstance().getString(R.string.document_status_uploaded));
                status.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.appGreen2));
            } else {
                status.setText(BaseApplication.getInstance().getString(R.string.document_status_pending));
                status.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.stay_color));
            }
            // The listener is replaced on every bind, so a recycled row reports the position of
            // the document it now shows.
            itemView.setOnClickListener(view -> notifyClicked(listener, position, view));
        }
    }

    public interface OnItemClickListener {

        void onItemClick(String action, Object data);

    }
}
