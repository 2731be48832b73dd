/*
 * Lists related documents, each row showing a name and an uploaded or pending status, and reports
 * row taps to a listener. The adapter inflates item_document_relation for each row and passes each
 * model to the static view holder's bind. bind reads strings and colours from BaseApplication's
 * application context rather than from a context passed in. bind may write a default name back
 * into the model.
 */
package com.dormedor.corporate.helpers.hrm.adapters;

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
import com.dormedor.corporate.helpers.hrm.models.DocumentRelationModel;

import java.util.List;

public class DocumentRelationRecyclerAdapter extends RecyclerView.Adapter<DocumentRelationRecyclerAdapter.DocumentRelationViewHolder> {

    private OnDocumentClickListener clickListener;
    /**
     * Held by reference; the item count and the models shown are read from it on each bind.
     */
    private List<DocumentRelationModel> documents;

    public DocumentRelationRecyclerAdapter(List<DocumentRelationModel> documents, OnDocumentClickListener clickListener) {
        this.clickListener = clickListener;
        this.documents = documents;
    }

    @Override
    public DocumentRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_relation, parent, false);
        return new DocumentRelationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentRelationViewHolder holder, int position) {
        holder.bind(documents.get(position), position, clickListener);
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

        void bind(DocumentRelationModel model, int position, OnDocumentClickListener clickListener) {

            // An empty name becomes document_title, a space and the 1-based position, written back
            // into the model; for example, position 0 gives the title followed by 1. Because it is
            // based on position, the stored default depends on where the item sat when it was
            // first bound.
            if (model.getDocumentName().length() == 0)
                model.setDocumentName(BaseApplication.getAppContext().getString(R.string.document_title) + " " + (position + 1));

            title.setText(model.getDocumentName());

            // Uploaded documents show the uploaded string in appGreen2. All others show the
            // pending string in stay_color, so each bind resets both text and colour.
            if (model.isUploaded()) {
                status.setText(BaseApplication.getAppContext().getString(R.string.document_status_uploaded));
                status.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appGreen2));
            } else {
                status.setText(BaseApplication.getAppContext().getString(R.string.document_status_pending));
                status.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.stay_color));
            }

            // The lambda captures the position from this bind.
            itemView.setOnClickListener(v -> onItemClicked(clickListener, position, v));
        }

        private static void onItemClicked(OnDocumentClickListener listener, int position, View v) {
            // The type argument is always empty and the position is boxed into the Object
            // parameter.
            listener.onItemClick("", position);
        }

        private DocumentRelationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDocumentClickListener {
        /**
         * object carries the position as an Integer in the calls made here.
         */
        void onItemClick(String type, Object object);
    }
}
