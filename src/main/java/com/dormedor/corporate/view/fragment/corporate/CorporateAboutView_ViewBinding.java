/*
 * Copies the about screen's layout views into the matching fields of CorporateAboutView by
 * resource ID, and unbind sets those fields back to null.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class CorporateAboutView_ViewBinding implements Unbinder {
  private CorporateAboutView target;

  public CorporateAboutView_ViewBinding(CorporateAboutView target, View source) {
    this.target = target;

    // Each lookup is required, so a missing ID or a view of another class fails, and the quoted
    // field name appears in the error.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.about_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_description, "field 'aboutUs'", TextView.class);
  }

  @Override
  public void unbind() {
    CorporateAboutView target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // twice; after unbind the four view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.aboutUs = null;
  }
}
