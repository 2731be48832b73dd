/*
 * Wraps the bottom sheet input layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up each required child by id and stores nine of them, plus
 * the root, in final fields. Callers read those fields afterwards and nothing is looked up again,
 * so the binding stays tied to the one tree it was built from. If any required child is absent,
 * bind throws and no binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetInputBinding {
  /**
   * Root of the bound tree. It is kept private and reached through getRoot.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout notifyCustomer;

  public final ImageView close;

  public final TextView title;

  public final View bottomsheetView;

  public final View closeHelperView;

  public final EditText editText;

  public final Button save;

  public final Guideline verticalGuideline1;

  public final Guideline verticalGuideline2;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private BottomSheetInputBinding(ConstraintLayout rootView,
      LinearLayout notifyCustomer, ImageView close, TextView title,
      View bottomsheetView, View closeHelperView, EditText editText,
      Button save, Guideline verticalGuideline1,
      Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.notifyCustomer = notifyCustomer;
    this.close = close;
    this.title = title;
    this.bottomsheetView = bottomsheetView;
    this.closeHelperView = closeHelperView;
    this.editText = editText;
    this.save = save;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  /**
   * Returns the exact object bind was given, which makes it the view to attach or display for this
   * layout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached.
   */
  public static BottomSheetInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent is used only to build the root's layout
   * params. Attaching, when requested, happens afterwards through addView. With attachToParent
   * true, parent must be non-null because addView is called on it.
   */
  public static BottomSheetInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each search goes through ViewBindings.findChildViewById, which searches the descendants of
   * rootView. Each cast assumes the layout declares that id on a widget of the matching type;
   * otherwise the cast throws ClassCastException.
   */
  public static BottomSheetInputBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so that a null result, followed by the break, leaves id
      // holding the view that failed. The checks run in field order, so a layout missing several
      // views reports only the earliest one.
      id = R.id.bottom_sheet_notify_customer;
      LinearLayout notifyCustomer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyCustomer == null) {
        break missingId;
      }

      id = R.id.bottomsheet_close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bottomsheet_view;
      View bottomsheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetView == null) {
        break missingId;
      }

      id = R.id.close_helper_view;
      View closeHelperView = ViewBindings.findChildViewById(rootView, id);
      if (closeHelperView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = (Button) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, for example
      // when bind is handed the root of a different layout.
      return new BottomSheetInputBinding((ConstraintLayout) rootView, notifyCustomer, close, title,
          bottomsheetView, closeHelperView, editText, save, verticalGuideline1, verticalGuideline2);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
