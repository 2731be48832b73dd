/*
 * Binds a small layout of a Spinner and an ImageView for a root the caller has already inflated:
 * bind finds both IDs, casts the root to ConstraintLayout and returns the binding, or throws,
 * naming the first ID missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class SpinnerDropdownBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final Spinner spinner;

  private SpinnerDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropdownIcon, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.dropdownIcon = dropdownIcon;
    this.spinner = spinner;
  }

  @NonNull
  public static SpinnerDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dropdown;
      ImageView dropdownIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.spn_spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new SpinnerDropdownBinding((ConstraintLayout) rootView, dropdownIcon, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
