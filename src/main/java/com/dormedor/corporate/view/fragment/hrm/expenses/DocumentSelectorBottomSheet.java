/*
 * Builds a vertical list of text rows in code, one for each document, with no layout file. The
 * list given to newInstance is read when the view is created. Tapping a row sends the document
 * name to the listener, with its position boxed as an Integer in the extras argument, and then
 * dismisses the sheet. With no listener, a tap only closes the sheet.
 */
package com.dormedor.corporate.view.fragment.hrm.expenses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.helpers.hrm.models.ResponseModels;

import java.util.ArrayList;

/**
 * Lists the documents an expense group asks for; picking one hands its name and its index in the
 * list to the listener and closes the sheet.
 */
public class DocumentSelectorBottomSheet extends BottomSheetDialogFragment {

    public interface OnDocumentSelectedListener {
        void onDocumentSelected(String value, Object extras);
    }

    /**
     * Starts empty so that a null list in newInstance still gives an empty sheet. Otherwise
     * newInstance keeps the caller's list object itself.
     */
    private ArrayList<ResponseModels.Document> documents = new ArrayList<>();
    private OnDocumentSelectedListener listener;

    public static DocumentSelectorBottomSheet newInstance(ArrayList<ResponseModels.Document> documents, OnDocumentSelectedListener listener) {
        DocumentSelectorBottomSheet sheet = new DocumentSelectorBottomSheet();
        if (documents != null) {
            sheet.documents = documents;
        }
        sheet.listener = listener;
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0 that is 32 px around the list and 16 px above
        // and below each row.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < documents.size(); i++) {
            // Copied into finals so that each click lambda keeps the index and name of its own
            // row.
            final int index = i;
            final String name = documents.get(i).getDocumentName();
            TextView row = new TextView(inflater.getContext());
            row.setText(name);
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDocumentSelected(name, index);
                }
                dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}
