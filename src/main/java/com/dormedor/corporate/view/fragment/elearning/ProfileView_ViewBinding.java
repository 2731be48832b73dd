/*
 * Connects ProfileView's @BindView fields to the views of its inflated layout and later releases
 * them. ButterKnife.bind(this, view) in ProfileView builds an instance of this class. Its
 * constructor looks up each id in the given root and writes the view straight into the matching
 * field, and unbind sets the same fields back to null. Both lists name the same views, so a field
 * added to ProfileView must be set in the constructor and cleared in unbind. Each binding object
 * serves one fragment and can be unbound once.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.accounts.main.R;

import butterknife.internal.Utils;

public class ProfileView_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were set; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private ProfileView target;

  /**
   * source is the root view passed to ButterKnife.bind. Each findRequiredViewAsType call throws an
   * IllegalStateException naming the quoted field when the id is absent or the view is not of the
   * given class, so a layout missing any of these views fails at binding time rather than at first
   * use.
   */
  public ProfileView_ViewBinding(ProfileView target, View source) {
    this.target = target;

    // viewGroup is the root that ProfileView uses for its error and saved messages.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.profile_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'nameTitle'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.profile_language, "field 'language'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'name'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.profile_name_edit, "field 'nameEdit'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.profile_sur_name, "field 'surname'", TextView.class);
    target.surnameEdit = Utils.findRequiredViewAsType(source, R.id.profile_sur_name_edit, "field 'surnameEdit'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'email'", TextView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.profile_email_edit, "field 'emailEdit'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.profile_mobile, "field 'mobile'", TextView.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.profile_mobile_edit, "field 'mobileEdit'", EditText.class);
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
    target.role = Utils.findRequiredViewAsType(source, R.id.profile_role, "field 'role'", TextView.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.profile_manager, "field 'manager'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.profile_address, "field 'address'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.profile_address_edit, "field 'addressEdit'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.profile_submit, "field 'submit'", Button.class);
    // gender comes last but is bound like the rest; the constructor covers all 29 annotated fields
    // of ProfileView.
    target.gender = Utils.findRequiredViewAsType(source, R.id.profile_gender, "field 'gender'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileView target = this.target;
    // The first call clears target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the destroyed view tree be collected while the fragment
    // instance lives on, and any later use of a view fails with a NullPointerException.
    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.nameTitle = null;
    target.language = null;
    target.name = null;
    target.nameEdit = null;
    target.surname = null;
    target.surnameEdit = null;
    target.email = null;
    target.emailEdit = null;
    target.mobile = null;
    target.mobileEdit = null;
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
    target.role = null;
    target.manager = null;
    target.address = null;
    target.addressEdit = null;
    target.submit = null;
    target.gender = null;
  }
}
