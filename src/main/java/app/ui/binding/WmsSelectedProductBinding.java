/*
 * Binds the selected-product screen: a location text, a progress bar, a list, a toolbar wrapped as
 * ToolbarElearningBinding and two guidelines under a ConstraintLayout root. inflate builds the
 * tree and hands the root to bind. bind looks up six ids in order, throws naming the first one
 * missing, and otherwise calls the private constructor. layout is the root itself, obtained by a
 * cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class WmsSelectedProductBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Nested binding built from the selected_product_toolbar view, so the toolbar's own views are
     * reached through it rather than by id.
     */
    @NonNull
    public final ToolbarElearningBinding toolbar;

    @NonNull
    public final Guideline verticalGuideline1;

    @NonNull
    public final Guideline verticalGuideline2;

    /**
     * Refers to the same object as rootView; bind fills it by casting the root.
     */
    @NonNull
    public final ConstraintLayout layout;

    private WmsSelectedProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView locationText,
            @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull ToolbarElearningBinding toolbar,
            @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
            @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.locationText = locationText;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.verticalGuideline1 = verticalGuideline1;
        this.verticalGuideline2 = verticalGuideline2;
        this.layout = layout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmsSelectedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the return value the layout root; when attachToParent is true,
        // parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.wms_fragment_selected_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WmsSelectedProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Ids are checked in this order and the block is left at the first miss, so only that id
        // reaches the error message.
        missingId: {
            id = R.id.selected_product_location;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.selected_product_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.selected_product_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.selected_product_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Called only after its null check; the toolbar field stores this result rather than
            // the view.
            ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

            id = R.id.selected_product_vertical_guideline_1;
            Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline1 == null) {
                break missingId;
            }

            id = R.id.selected_product_vertical_guideline_2;
            Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline2 == null) {
                break missingId;
            }

            // Cast only after all six lookups succeed, so a root of another type throws
            // ClassCastException here rather than the missing-view exception.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new WmsSelectedProductBinding((ConstraintLayout) rootView, locationText, progress, recycler,
                    binding_toolbar, verticalGuideline1, verticalGuideline2, layout);
        }
        // Example: if selected_product_vertical_guideline_2 is absent, five lookups pass, id keeps
        // that last id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
