/*
 * Binds the transfer item layout: an empty-state text, two RecyclerViews, a submit button, a
 * toolbar wrapped as ToolbarElearningBinding and two guidelines under a ConstraintLayout root.
 * inflate only builds the tree and passes its root to bind, which looks up each view by id and
 * throws on the first that is missing. The constructor fills two sets of public fields from the
 * same arguments. Each of those views can therefore be reached under two names that point to one
 * object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTransferItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final RecyclerView packageRecycler;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ToolbarElearningBinding toolbar;

    @NonNull
    public final Guideline verticalGuideline1;

    @NonNull
    public final Guideline verticalGuideline2;

    /**
     * The root view itself, not a child: bind fills it by casting the root, so it is the same
     * object as getRoot and parentLayout.
     */
    @NonNull
    public final ConstraintLayout layout;

  /** Names the warehouse screens use for these views. */
  public final TextView emptyText;
  /**
   * Holds the same RecyclerView as recycler, not the package list; packagesRecycler is the other
   * name for packageRecycler.
   */
  public final RecyclerView itemsRecycler;
  public final RecyclerView packagesRecycler;
  public final ConstraintLayout parentLayout;
  /**
   * Same Button as submitButton, so a listener set through either name applies to both.
   */
  public final Button receiveButton;

    /**
     * packageRecycler comes last, after layout, unlike the field order; bind passes its arguments
     * in this parameter order.
     */
    private FragmentTransferItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyTitle,
            @NonNull RecyclerView recycler, @NonNull Button submitButton, @NonNull ToolbarElearningBinding toolbar,
            @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2,
            @NonNull ConstraintLayout layout, @NonNull RecyclerView packageRecycler) {
        this.rootView = rootView;
        // The second set of names is assigned from the same arguments as the fields below, and all
        // are final, so each pair keeps referring to one view.
        this.emptyText = emptyTitle;
        this.itemsRecycler = recycler;
        this.packagesRecycler = packageRecycler;
        this.parentLayout = layout;
        this.receiveButton = submitButton;
        this.emptyTitle = emptyTitle;
        this.recycler = recycler;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.verticalGuideline1 = verticalGuideline1;
        this.verticalGuideline2 = verticalGuideline2;
        this.layout = layout;
        this.packageRecycler = packageRecycler;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and then added by hand, so bind always gets the layout root; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_transfer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransferItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checked in this order and stopped at the first missing id; the package list is checked
        // last, after the root cast.
        missingId: {
            id = R.id.wms_transfer_item_empty_title;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.id.wms_transfer_item_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.wms_transfer_item_submit;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.wms_transfer_item_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs after the toolbar's null check; the toolbar field stores this nested binding,
            // not the raw view.
            ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

            id = R.id.wms_transfer_item_vertical_guideline_1;
            Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline1 == null) {
                break missingId;
            }

            id = R.id.wms_transfer_item_vertical_guideline_2;
            Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline2 == null) {
                break missingId;
            }

            // Taken by cast rather than lookup; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the package recycler is looked up.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.wms_transfer_package_recycler;
            RecyclerView packageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (packageRecycler == null) {
                break missingId;
            }

            return new FragmentTransferItemBinding((ConstraintLayout) rootView, emptyTitle, recycler, submitButton,
                    binding_toolbar, verticalGuideline1, verticalGuideline2, layout, packageRecycler);
        }
        // Example: a layout lacking wms_transfer_package_recycler passes every earlier check, then
        // id holds that id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
