/*
 * Binds the fragment_sales_order_item_info layout: a button, a nested ConstraintLayout, a
 * RecyclerView, six text views and an included toolbar wrapped in its own binding. inflate builds
 * the tree and passes its root to bind; bind looks up ten IDs in a fixed order and returns a
 * binding only when all are present, else throws, naming the first one missing. The root must be a
 * ConstraintLayout.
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

public final class SalesOrderItemInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button remainingToReceiveButton;

  /**
   * A ConstraintLayout found inside the root; it is distinct from the private root even though
   * both share a type.
   */
  @NonNull
  public final ConstraintLayout itemSummaryLayout;

  /**
   * Only the view is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView pendingItemHeadingText;

  @NonNull
  public final TextView pendingItemText;

  @NonNull
  public final TextView receivingItemHeadingText;

  @NonNull
  public final TextView receivingItemText;

  @NonNull
  public final TextView totalItemHeadingText;

  @NonNull
  public final TextView totalItemText;

  /**
   * Nested binding for the included toolbar, so its views are reached through this field rather
   * than on this class.
   */
  @NonNull
  public final ToolbarElearningBinding toolbar;

  private SalesOrderItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button remainingToReceiveButton, @NonNull ConstraintLayout itemSummaryLayout,
      @NonNull RecyclerView itemsList, @NonNull TextView pendingItemHeadingText,
      @NonNull TextView pendingItemText, @NonNull TextView receivingItemHeadingText,
      @NonNull TextView receivingItemText, @NonNull TextView totalItemHeadingText,
      @NonNull TextView totalItemText, @NonNull ToolbarElearningBinding toolbar) {
    this.rootView = rootView;
    this.remainingToReceiveButton = remainingToReceiveButton;
    this.itemSummaryLayout = itemSummaryLayout;
    this.itemsList = itemsList;
    this.pendingItemHeadingText = pendingItemHeadingText;
    this.pendingItemText = pendingItemText;
    this.receivingItemHeadingText = receivingItemHeadingText;
    this.receivingItemText = receivingItemText;
    this.totalItemHeadingText = totalItemHeadingText;
    this.totalItemText = totalItemText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SalesOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true the
    // parent must be non-null, as it is used to add the root.
    View root = inflater.inflate(R.layout.fragment_sales_order_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesOrderItemInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemRemainingToReceiveBtn;
      Button remainingToReceiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (remainingToReceiveButton == null) {
        break missingId;
      }

      id = R.id.itemSummaryLayout;
      ConstraintLayout itemSummaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryLayout == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.pendingItemHeadingText;
      TextView pendingItemHeadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingItemHeadingText == null) {
        break missingId;
      }

      id = R.id.pendingItemText;
      TextView pendingItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingItemText == null) {
        break missingId;
      }

      id = R.id.receivingItemHeadingText;
      TextView receivingItemHeadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receivingItemHeadingText == null) {
        break missingId;
      }

      id = R.id.receivingItemText;
      TextView receivingItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receivingItemText == null) {
        break missingId;
      }

      id = R.id.totalItemHeadingText;
      TextView totalItemHeadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalItemHeadingText == null) {
        break missingId;
      }

      id = R.id.totalItemText;
      TextView totalItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalItemText == null) {
        break missingId;
      }

      // Looked up by R.id.wms_transfer_item_info_toolbar; the include in this layout must carry
      // exactly that ID, or bind reports it missing.
      id = R.id.wms_transfer_item_info_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped last, so every other view has already been found before the nested bind runs.
      ToolbarElearningBinding binding_toolbar = ToolbarElearningBinding.bind(toolbar);

      return new SalesOrderItemInfoBinding((ConstraintLayout) rootView, remainingToReceiveButton,
          itemSummaryLayout, itemsList, pendingItemHeadingText, pendingItemText,
          receivingItemHeadingText, receivingItemText, totalItemHeadingText, totalItemText,
          binding_toolbar);
    }
    // Example: with itemsList absent, the first three lookups succeed, the break leaves id at
    // R.id.itemsList, and the message ends with id/itemsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
