/*
 * Gives the login screen's code typed, final references to the views of the activity_login layout,
 * so it need not search the tree itself. inflate builds the tree from that layout, may add it to a
 * parent, and hands its root to bind; bind can also be used on a tree inflated elsewhere. bind
 * looks up each required view ID in a fixed order and either returns a binding with every field
 * set or throws, naming the first ID it could not find. The root must be a ConstraintLayout and is
 * reachable through both getRootView and the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.hbb20.CountryCodePicker;
import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are made only by bind, through the private constructor, so no binding exists with a
 * view left unset.
 */
public final class ActivityLoginBinding {
  /**
   * Root of the bound tree; it is private and handed out by getRootView, while container holds the
   * same object publicly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox loginCheckbox;

  @NonNull
  public final TextView loginCheckboxText;

  /**
   * Guidelines are ConstraintLayout helpers that are never drawn, yet they are bound like any
   * other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalGuideline1;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final Guideline horizontalGuideline3;

  @NonNull
  public final Guideline horizontalGuideline4;

  @NonNull
  public final Guideline horizontalGuideline5;

  @NonNull
  public final ImageView loginImage;

  /**
   * Typed as the pin library's PinEntryEditText, so the view with ID login_otp must be that class
   * or the cast in bind fails.
   */
  @NonNull
  public final PinEntryEditText loginOtp;

  @NonNull
  public final LinearLayout loginOtpLayout;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final CountryCodePicker loginPhoneCcp;

  @NonNull
  public final TextView loginPhoneTitle;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView loginRegisterText;

  @NonNull
  public final TextView loginSubTitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  @NonNull
  public final Guideline verticalGuideline4;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments; it
   * is not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Called only from bind once every lookup has succeeded; it stores the references without
   * checking them again.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull CheckBox loginCheckbox, @NonNull TextView loginCheckboxText,
      @NonNull Guideline horizontalGuideline1, @NonNull Guideline horizontalGuideline2,
      @NonNull Guideline horizontalGuideline3, @NonNull Guideline horizontalGuideline4,
      @NonNull Guideline horizontalGuideline5, @NonNull ImageView loginImage,
      @NonNull PinEntryEditText loginOtp, @NonNull LinearLayout loginOtpLayout,
      @NonNull EditText loginPhone, @NonNull CountryCodePicker loginPhoneCcp,
      @NonNull TextView loginPhoneTitle, @NonNull ProgressBar loginProgress,
      @NonNull TextView loginRegisterText, @NonNull TextView loginSubTitle,
      @NonNull TextView loginTitle, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull Guideline verticalGuideline3,
      @NonNull Guideline verticalGuideline4, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginCheckbox = loginCheckbox;
    this.loginCheckboxText = loginCheckboxText;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.horizontalGuideline3 = horizontalGuideline3;
    this.horizontalGuideline4 = horizontalGuideline4;
    this.horizontalGuideline5 = horizontalGuideline5;
    this.loginImage = loginImage;
    this.loginOtp = loginOtp;
    this.loginOtpLayout = loginOtpLayout;
    this.loginPhone = loginPhone;
    this.loginPhoneCcp = loginPhoneCcp;
    this.loginPhoneTitle = loginPhoneTitle;
    this.loginProgress = loginProgress;
    this.loginRegisterText = loginRegisterText;
    this.loginSubTitle = loginSubTitle;
    this.loginTitle = loginTitle;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
    this.verticalGuideline4 = verticalGuideline4;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is used directly to add
   * the new root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: the parent only supplies layout params
    // here, and the root is added by hand below, so inflate returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated tree onto the fields; the root must be a ConstraintLayout holding
   * every required ID, or an exception is thrown and no binding is made.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each search, so that after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, skipping the return at
    // its end.
    missingId: {
      id = R.id.login_button;
      // findChildViewById searches the root's children; if the view with this ID has another type,
      // the cast throws ClassCastException, a different failure from the null check.
      Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_checkbox;
      CheckBox loginCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (loginCheckbox == null) {
        break missingId;
      }

      id = R.id.login_checkbox_text;
      TextView loginCheckboxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginCheckboxText == null) {
        break missingId;
      }

      id = R.id.login_horizontal_guideline_1;
      Guideline horizontalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline1 == null) {
        break missingId;
      }

      id = R.id.login_horizontal_guideline_2;
      Guideline horizontalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.login_horizontal_guideline_3;
      Guideline horizontalGuideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline3 == null) {
        break missingId;
      }

      id = R.id.login_horizontal_guideline_4;
      Guideline horizontalGuideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline4 == null) {
        break missingId;
      }

      id = R.id.login_horizontal_guideline_5;
      Guideline horizontalGuideline5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline5 == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_otp;
      PinEntryEditText loginOtp = (PinEntryEditText) ViewBindings.findChildViewById(rootView, id);
      if (loginOtp == null) {
        break missingId;
      }

      id = R.id.login_otp_layout;
      LinearLayout loginOtpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginOtpLayout == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_phone_ccp;
      CountryCodePicker loginPhoneCcp = (CountryCodePicker) ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneCcp == null) {
        break missingId;
      }

      id = R.id.login_phone_title;
      TextView loginPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTitle == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.login_register_text;
      TextView loginRegisterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterText == null) {
        break missingId;
      }

      id = R.id.login_sub_title;
      TextView loginSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSubTitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_vertical_guideline_1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.login_vertical_guideline_2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.login_vertical_guideline_3;
      Guideline verticalGuideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline3 == null) {
        break missingId;
      }

      id = R.id.login_vertical_guideline_4;
      Guideline verticalGuideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline4 == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Argument order must match the constructor's parameters exactly, since neighbours share
      // types (nine Guidelines among them) and a swap would still compile.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginButton, loginCheckbox,
          loginCheckboxText, horizontalGuideline1, horizontalGuideline2, horizontalGuideline3,
          horizontalGuideline4, horizontalGuideline5, loginImage, loginOtp, loginOtpLayout,
          loginPhone, loginPhoneCcp, loginPhoneTitle, loginProgress, loginRegisterText, loginSubTitle,
          loginTitle, verticalGuideline1, verticalGuideline2, verticalGuideline3, verticalGuideline4,
          container);
    }
    // Reached only through a break; getResourceName turns the stored ID into its full name, so a
    // missing login_checkbox yields a name ending in id/login_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view wins: lookups after it are never tried, so one message can hide
    // further missing IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
