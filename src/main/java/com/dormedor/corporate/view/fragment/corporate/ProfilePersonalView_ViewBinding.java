/*
 * Looks up every view of the personal profile layout in a root view: the text views, their edit
 * boxes and the submit button. Each one is stored in the matching ProfilePersonalView field, and
 * unbind sets the same fields back to null. The target reference is the only state; the
 * constructor sets it and the first unbind clears it, so each binding can be unbound once.
 */
package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.account.app.R;

public class ProfilePersonalView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null is what the check in unbind tests.
   */
  private ProfilePersonalView target;

  /**
   * Every id must exist in source with the stated type, or the lookup throws with the quoted field
   * description. The lookups do not depend on each other, so their order has no effect.
   */
  public ProfilePersonalView_ViewBinding(ProfilePersonalView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.profile_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.profile_language, "field 'language'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'email'", TextView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.profile_email_edit, "field 'emailEdit'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.profile_dob, "field 'dob'", TextView.class);
    target.dobEdit = Utils.findRequiredViewAsType(source, R.id.profile_dob_edit, "field 'dobEdit'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.profile_country, "field 'country'", TextView.class);
    target.countryEdit = Utils.findRequiredViewAsType(source, R.id.profile_country_edit, "field 'countryEdit'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.profile_city, "field 'city'", TextView.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.profile_city_edit, "field 'cityEdit'", EditText.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.profile_district, "field 'district'", TextView.class);
    target.districtEdit = Utils.findRequiredViewAsType(source, R.id.profile_district_edit, "field 'districtEdit'", EditText.class);
    target.postal = Utils.findRequiredViewAsType(source, R.id.profile_postal, "field 'postal'", TextView.class);
    target.postalEdit = Utils.findRequiredViewAsType(source, R.id.profile_postal_edit, "field 'postalEdit'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.profile_address, "field 'address'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.profile_address_edit, "field 'addressEdit'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.profile_submit, "field 'submit'", Button.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.profile_gender, "field 'gender'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfilePersonalView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer refers to the fragment.
    this.target = null;

    // All twenty fields assigned in the constructor are nulled here, so when a view is added or
    // removed, both lists must be changed together.
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.language = null;
    target.email = null;
    target.emailEdit = null;
    target.dob = null;
    target.dobEdit = null;
    target.country = null;
    target.countryEdit = null;
    target.city = null;
    target.cityEdit = null;
    target.district = null;
    target.districtEdit = null;
    target.postal = null;
    target.postalEdit = null;
    target.address = null;
    target.addressEdit = null;
    target.submit = null;
    target.gender = null;
  }
}
