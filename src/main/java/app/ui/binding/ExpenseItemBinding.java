/*
 * Binds an expense row layout, item_expense, with three guidelines, an image, six TextViews and a
 * plain View bound from view_vertical_bar. The six TextViews hold a date, a description, an
 * amount, a name, a status and a supporting documents text. inflate creates the row and passes its
 * root to bind. bind resolves all eleven children in a fixed order and returns them in one object
 * with final fields, or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.dormedor.corporate.acc_13.app_1.R;

public final class ExpenseItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names map to ids: horizontalGuideline1 to gl_h1, and the two vertical guidelines to
   * gl_v1 and gl_v2.
   */
  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * Bound from iv_car_expense_image and cast to ImageView as it is assigned.
   */
  @NonNull
  public final ImageView carExpenseImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView expenseAmount;

  @NonNull
  public final TextView expenseName;

  @NonNull
  public final TextView statusText;

  /**
   * Bound from tv_upload_supporting_documents; like the other texts, it must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView uploadDocumentsText;

  /**
   * Typed as plain View, so any view class under view_vertical_bar is accepted without a cast
   * error.
   */
  @NonNull
  public final View verticalBar;

  private ExpenseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuideline1, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull ImageView carExpenseImage,
      @NonNull TextView dateText, @NonNull TextView descriptionText,
      @NonNull TextView expenseAmount, @NonNull TextView expenseName, @NonNull TextView statusText,
      @NonNull TextView uploadDocumentsText, @NonNull View verticalBar) {
    this.rootView = rootView;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.carExpenseImage = carExpenseImage;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.expenseAmount = expenseAmount;
    this.expenseName = expenseName;
    this.statusText = statusText;
    this.uploadDocumentsText = uploadDocumentsText;
    this.verticalBar = verticalBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here; with attachToParent false the row comes back detached and the
   * caller attaches it.
   */
  @NonNull
  public static ExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false leaves attaching to
    // the check below.
    View root = inflater.inflate(R.layout.item_expense, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseItemBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break it names the view that could not be found.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      // The guidelines are checked first, so if a guideline and a text are both absent the message
      // names the guideline.
      id = R.id.gl_h1;
      Guideline horizontalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.gl_v1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.gl_v2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.iv_car_expense_image;
      ImageView carExpenseImage = ViewBindings.findChildViewById(rootView, id);
      if (carExpenseImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_expense_amount;
      TextView expenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (expenseAmount == null) {
        break missingId;
      }

      id = R.id.tv_expense_name;
      TextView expenseName = ViewBindings.findChildViewById(rootView, id);
      if (expenseName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_upload_supporting_documents;
      TextView uploadDocumentsText = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocumentsText == null) {
        break missingId;
      }

      id = R.id.view_vertical_bar;
      View verticalBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBar == null) {
        break missingId;
      }

      // The cast means bind needs a ConstraintLayout root; any other root type throws
      // ClassCastException even when every child was found.
      return new ExpenseItemBinding((ConstraintLayout) rootView, horizontalGuideline1,
          verticalGuideline1, verticalGuideline2, carExpenseImage, dateText, descriptionText,
          expenseAmount, expenseName, statusText, uploadDocumentsText, verticalBar);
    }
    // For example, a row layout lacking tv_status gives a message naming tv_status, after the
    // guidelines, image and first four texts were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
