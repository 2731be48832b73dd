package com.dormedor.corporate.view.fragment.corporate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.dormedor.corporate.account.app.R;

/**
 * Binds the views of the personal profile layout into the fields of a ProfilePersonalView; each
 * lookup runs once, in the constructor.
 */
public class ProfilePersonalView_ViewBinding implements Unbinder {
  private ProfilePersonalView target;

  /**
   * Every id must exist in source with the listed type, because each field is assigned straight
   * from the lookup; gender is bound last, unlike its place in the class, which does not matter
   * since the lookups are independent.
   */
  public ProfilePersonalView_ViewBinding(ProfilePersonalView target, View source) {
    this.target = target;

    // The quoted field name goes into the lookup's error text, so it must match the field it
    // fills.
    target.viewGroup = ViewFinder.findViewAsType(source, R.id.profile_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = ViewFinder.findViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = ViewFinder.findViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.language = ViewFinder.findViewAsType(source, R.id.profile_language, "field 'language'", TextView.class);
    target.email = ViewFinder.findViewAsType(source, R.id.profile_email, "field 'email'", TextView.class);
    target.emailEdit = ViewFinder.findViewAsType(source, R.id.profile_email_edit, "field 'emailEdit'", EditText.class);
    target.dob = ViewFinder.findViewAsType(source, R.id.profile_dob, "field 'dob'", TextView.class);
    target.dobEdit = ViewFinder.findViewAsType(source, R.id.profile_dob_edit, "field 'dobEdit'", EditText.class);
    target.country = ViewFinder.findViewAsType(source, R.id.profile_country, "field 'country'", TextView.class);
    target.countryEdit = ViewFinder.findViewAsType(source, R.id.profile_country_edit, "field 'countryEdit'", EditText.class);
    target.city = ViewFinder.findViewAsType(source, R.id.profile_city, "field 'city'", TextView.class);
    target.cityEdit = ViewFinder.findViewAsType(source, R.id.profile_city_edit, "field 'cityEdit'", EditText.class);
    target.district = ViewFinder.findViewAsType(source, R.id.profile_district, "field 'district'", TextView.class);
    target.districtEdit = ViewFinder.findViewAsType(source, R.id.profile_district_edit, "field 'districtEdit'", EditText.class);
    target.postal = ViewFinder.findViewAsType(source, R.id.profile_postal, "field 'postal'", TextView.class);
    target.postalEdit = ViewFinder.findViewAsType(source, R.id.profile_postal_edit, "field 'postalEdit'", EditText.class);
    target.address = ViewFinder.findViewAsType(source, R.id.profile_address, "field 'address'", TextView.class);
    target.addressEdit = ViewFinder.findViewAsType(source, R.id.profile_address_edit, "field 'addressEdit'", EditText.class);
    target.submit = ViewFinder.findViewAsType(source, R.id.profile_submit, "field 'submit'", Button.class);
    target.gender = ViewFinder.findViewAsType(source, R.id.profile_gender, "field 'gender'", TextView.class);
  }

}
