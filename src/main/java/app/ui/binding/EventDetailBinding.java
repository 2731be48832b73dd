/*
 * Binds the fragment_event_detail layout: event name, date, description and image, a block of
 * applicability text, a pair of app and web rows each with a switch and label, and an included
 * toolbar held as its own binding. Both inflate overloads end in bind, which resolves all thirteen
 * children by id in a fixed order and only then calls the private constructor, so a returned
 * object never has a missing view. A failed lookup raises a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dormedor.corporate.acc_13.app_1.R;

public final class EventDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applicabilityLayout;

  @NonNull
  public final TextView applicableLocationsText;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ConstraintLayout layoutForApp;

  @NonNull
  public final ConstraintLayout layoutForWeb;

  @NonNull
  public final SwitchMaterial switchForApp;

  @NonNull
  public final SwitchMaterial switchForWeb;

  @NonNull
  public final ElearningToolbarBinding toolbar;

  @NonNull
  public final TextView tvForApp;

  @NonNull
  public final TextView tvForWeb;

  private EventDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applicabilityLayout, @NonNull TextView applicableLocationsText,
      @NonNull TextView eventDate, @NonNull TextView eventDescription, @NonNull TextView eventName,
      @NonNull ImageView eventImage, @NonNull ConstraintLayout layoutForApp,
      @NonNull ConstraintLayout layoutForWeb, @NonNull SwitchMaterial switchForApp,
      @NonNull SwitchMaterial switchForWeb, @NonNull ElearningToolbarBinding toolbar,
      @NonNull TextView tvForApp, @NonNull TextView tvForWeb) {
    this.rootView = rootView;
    this.applicabilityLayout = applicabilityLayout;
    this.applicableLocationsText = applicableLocationsText;
    this.eventDate = eventDate;
    this.eventDescription = eventDescription;
    this.eventName = eventName;
    this.eventImage = eventImage;
    this.layoutForApp = layoutForApp;
    this.layoutForWeb = layoutForWeb;
    this.switchForApp = switchForApp;
    this.switchForWeb = switchForWeb;
    this.toolbar = toolbar;
    this.tvForApp = tvForApp;
    this.tvForWeb = tvForWeb;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by addView below, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null, so if both switches were absent only
    // switch_for_app would be reported.
    missingId: {
      id = R.id.applicabilityLayout;
      LinearLayout applicabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicabilityLayout == null) {
        break missingId;
      }

      // Several ids differ from the field names they feed: applicableLocationsTXT fills
      // applicableLocationsText, eventDes fills eventDescription and imageView fills eventImage.
      id = R.id.applicableLocationsTXT;
      TextView applicableLocationsText = ViewBindings.findChildViewById(rootView, id);
      if (applicableLocationsText == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventDes;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.layout_for_app;
      ConstraintLayout layoutForApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutForApp == null) {
        break missingId;
      }

      id = R.id.layout_for_web;
      ConstraintLayout layoutForWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutForWeb == null) {
        break missingId;
      }

      id = R.id.switch_for_app;
      SwitchMaterial switchForApp = ViewBindings.findChildViewById(rootView, id);
      if (switchForApp == null) {
        break missingId;
      }

      id = R.id.switch_for_web;
      SwitchMaterial switchForWeb = ViewBindings.findChildViewById(rootView, id);
      if (switchForWeb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id is an included layout, so the found view is handed to that binding's bind;
      // if that call throws, the exception escapes before the remaining two text views are
      // checked.
      ElearningToolbarBinding binding_toolbar = ElearningToolbarBinding.bind(toolbar);

      id = R.id.tv_for_app;
      TextView tvForApp = ViewBindings.findChildViewById(rootView, id);
      if (tvForApp == null) {
        break missingId;
      }

      id = R.id.tv_for_web;
      TextView tvForWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvForWeb == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout here, after every child has been found, so a
      // root of another type fails with ClassCastException only once all lookups pass.
      return new EventDetailBinding((ConstraintLayout) rootView, applicabilityLayout,
          applicableLocationsText, eventDate, eventDescription, eventName, eventImage,
          layoutForApp, layoutForWeb, switchForApp, switchForWeb, binding_toolbar, tvForApp,
          tvForWeb);
    }
    // getResourceName gives the full resource name, for example a string ending in id/eventDate
    // when the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
