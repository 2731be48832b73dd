/*
 * Binds the product selection screen: a count text, an empty-state text, a progress bar, a
 * quantity text, a product list, a toolbar wrapped as ToolbarElearningBinding and two guidelines.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order, throws on the first one missing, and otherwise builds the binding. The layout field is
 * the root itself, taken by a cast rather than a lookup.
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

public final class WmsSelectProductBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView productCount;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ToolbarElearningBinding toolbar;

    @NonNull
    public final Guideline verticalGuideline1;

    @NonNull
    public final Guideline verticalGuideline2;

    /**
     * Same object as rootView and getRoot; bind fills it by casting the root instead of searching
     * by id.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * productCount comes before emptyText here, unlike the field order; bind passes its arguments
     * in this parameter order.
     */
    private WmsSelectProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productCount,
            @NonNull TextView emptyText, @NonNull ProgressBar progress, @NonNull TextView quantityText,
            @NonNull RecyclerView recycler, @NonNull ToolbarElearningBinding toolbar,
            @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
            @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.productCount = productCount;
        this.emptyText = emptyText;
        this.progress = progress;
        this.quantityText = quantityText;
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
    public static WmsSelectProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached and attached by addView only when asked, so bind always
        // receives the layout root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.wms_fragment_select_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WmsSelectProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Stops at the first miss; productCount is checked first, so a layout missing it along
        // with other views names select_product_count.
        missingId: {
            id = R.id.select_product_count;
            TextView productCount = ViewBindings.findChildViewById(rootView, id);
            if (productCount == null) {
                break missingId;
            }

            id = R.id.select_product_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.select_product_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.select_product_quantity;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            id = R.id.select_product_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.select_product_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Called after the toolbar's null check, so the nested bind never receives a missing
            // view; its result, not the raw view, is stored.
            ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

            id = R.id.select_product_vertical_guideline_1;
            Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline1 == null) {
                break missingId;
            }

            id = R.id.select_product_vertical_guideline_2;
            Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline2 == null) {
                break missingId;
            }

            // Placed after every lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException only once all eight children are found.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new WmsSelectProductBinding((ConstraintLayout) rootView, productCount, emptyText, progress,
                    quantityText, recycler, binding_toolbar, verticalGuideline1, verticalGuideline2, layout);
        }
        // Example: with select_product_progress absent, the first two lookups pass, id holds
        // R.id.select_product_progress, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
