/*
 * Shows a bottom sheet with a vertical list of lesson tags. An action on a row opens an alert
 * whose title is that tag's extra text and whose message is its extra note. newInstance copies the
 * tags into the sheet's own list and stores the sheet config. onCreateDialog checks that config to
 * open the sheet fully expanded.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.elearning.adapters.TagRecyclerAdapter;

import java.util.ArrayList;

import app.elearning2.TagAssociation;
import sheet.SheetConfig;

/**
 * Lists the tags of the lesson being played; a glossary tag with a note opens that note.
 */
public class TagBottomSheet extends BottomSheetDialogFragment {

    /**
     * Filled only by newInstance; a sheet made through the empty constructor lists nothing and
     * uses SheetConfig.INSTANCE.
     */
    private final ArrayList<TagAssociation> tags = new ArrayList<>();
    private SheetConfig config = SheetConfig.INSTANCE;

    public TagBottomSheet() {
    }

    public static TagBottomSheet newInstance(ArrayList<TagAssociation> tags, SheetConfig config) {
        TagBottomSheet sheet = new TagBottomSheet();
        // Copied, so later changes to the caller's list do not reach the adapter.
        sheet.tags.addAll(tags);
        sheet.config = config;
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.elearning_bottom_sheet_tag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = view.findViewById(R.id.tag_bottomsheet_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(new TagRecyclerAdapter(getContext(), tags, this::onTagAction));
        view.findViewById(R.id.tag_bottomsheet_close).setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The behavior state is set before the dialog is shown, so an expanded config opens at
        // full height from the start.
        if (config.isExpanded()) {
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        return dialog;
    }

    private void onTagAction(String event, Object position) {
        // The adapter's position arrives as an Object and is unboxed to index the same list the
        // adapter displays. The event string is not consulted, so every callback from the adapter
        // opens the dialog.
        TagAssociation tag = tags.get((int) position);
        new AlertDialog.Builder(requireContext())
                .setTitle(tag.getExtraText())
                .setMessage(tag.getExtraNote())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
