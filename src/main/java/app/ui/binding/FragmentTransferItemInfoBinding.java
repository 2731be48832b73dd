/*
 * Binds the item-info screen of a transfer: three heading and value text pairs inside a summary
 * layout, a button, an item list and a toolbar wrapped as ToolbarElearningBinding. inflate creates
 * the tree from its layout resource and passes the root to bind. bind looks up ten ids in a fixed
 * order and stops at the first one missing, throwing an exception that names it. Only when every
 * lookup succeeds does it call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransferItemInfoBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id itemRemainingToReceiveBtn, a name that differs from this field's name.
     */
    @NonNull
    public final Button remainingToReceiveButton;

    @NonNull
    public final ConstraintLayout itemSummaryLayout;

    @NonNull
    public final RecyclerView itemsList;

    /**
     * Filled from the id pendingItemHeadingText; the receiving and total heading fields follow the
     * same pattern, with ids ending in HeadingText.
     */
    @NonNull
    public final TextView pendingItemHeading;

    @NonNull
    public final TextView pendingItemText;

    @NonNull
    public final TextView receivingItemHeading;

    @NonNull
    public final TextView receivingItemText;

    @NonNull
    public final TextView totalItemHeading;

    @NonNull
    public final TextView totalItemText;

    /**
     * A nested binding, not a View, built by ToolbarElearningBinding.bind from the view with id
     * wms_transfer_item_info_toolbar.
     */
    @NonNull
    public final ToolbarElearningBinding toolbar;

    private FragmentTransferItemInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button remainingToReceiveButton, @NonNull ConstraintLayout itemSummaryLayout,
            @NonNull RecyclerView itemsList, @NonNull TextView pendingItemHeading,
            @NonNull TextView pendingItemText, @NonNull TextView receivingItemHeading,
            @NonNull TextView receivingItemText, @NonNull TextView totalItemHeading,
            @NonNull TextView totalItemText, @NonNull ToolbarElearningBinding toolbar) {
        this.rootView = rootView;
        this.remainingToReceiveButton = remainingToReceiveButton;
        this.itemSummaryLayout = itemSummaryLayout;
        this.itemsList = itemsList;
        this.pendingItemHeading = pendingItemHeading;
        this.pendingItemText = pendingItemText;
        this.receivingItemHeading = receivingItemHeading;
        this.receivingItemText = receivingItemText;
        this.totalItemHeading = totalItemHeading;
        this.totalItemText = totalItemText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root that bind cast; this class has no other public field for the root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransferItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the inflater returns the layout root; attaching
        // happens separately with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_transfer_item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransferItemInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The toolbar is checked last, so a layout missing both the toolbar and an earlier view
        // reports only the earlier one.
        missingId: {
            id = R.id.itemRemainingToReceiveBtn;
            Button remainingToReceiveButton = ViewBindings.findChildViewById(rootView, id);
            if (remainingToReceiveButton == null) {
                break missingId;
            }

            id = R.id.itemSummaryLayout;
            ConstraintLayout itemSummaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemSummaryLayout == null) {
                break missingId;
            }

            id = R.id.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.pendingItemHeadingText;
            TextView pendingItemHeading = ViewBindings.findChildViewById(rootView, id);
            if (pendingItemHeading == null) {
                break missingId;
            }

            id = R.id.pendingItemText;
            TextView pendingItemText = ViewBindings.findChildViewById(rootView, id);
            if (pendingItemText == null) {
                break missingId;
            }

            id = R.id.receivingItemHeadingText;
            TextView receivingItemHeading = ViewBindings.findChildViewById(rootView, id);
            if (receivingItemHeading == null) {
                break missingId;
            }

            id = R.id.receivingItemText;
            TextView receivingItemText = ViewBindings.findChildViewById(rootView, id);
            if (receivingItemText == null) {
                break missingId;
            }

            id = R.id.totalItemHeadingText;
            TextView totalItemHeading = ViewBindings.findChildViewById(rootView, id);
            if (totalItemHeading == null) {
                break missingId;
            }

            id = R.id.totalItemText;
            TextView totalItemText = ViewBindings.findChildViewById(rootView, id);
            if (totalItemText == null) {
                break missingId;
            }

            id = R.id.wms_transfer_item_info_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Called only after the null check; any work this nested bind does on the toolbar's
            // children happens before this class's constructor runs.
            ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

            // The root is cast only here, after all ten lookups, so a root of the wrong type
            // surfaces as ClassCastException rather than the missing-view exception.
            return new FragmentTransferItemInfoBinding((ConstraintLayout) rootView, remainingToReceiveButton,
                    itemSummaryLayout, itemsList, pendingItemHeading, pendingItemText, receivingItemHeading,
                    receivingItemText, totalItemHeading, totalItemText, binding_toolbar);
        }
        // Example: if totalItemText is absent, the eight earlier lookups pass, id is left at
        // R.id.totalItemText, and the thrown message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
