/*
 * Holds typed references to the views of the calendar screen layout so callers can reach them
 * without repeated lookups. A caller either uses inflate, which builds the
 * fragment_coporate_calender_screen layout and hands its root to bind, or calls bind on a root
 * that is already inflated. bind resolves each required child by id in a fixed order and wraps the
 * bottom bar and toolbar in their own bindings. It then passes everything to the private
 * constructor, so an instance exists only once every view has been found. All fields are final and
 * set once, so one instance always describes one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.CalendarView;
import com.dormedor.corporate.acc_13.app_1.R;

public final class CorporateCalendarScreenBinding {
  /**
   * Kept private and exposed through getRoot and getRootView, which both return this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not the view itself but a WidgetsBinding built over the view with id bottomBar, so the bar's
   * own children are reached through this object.
   */
  @NonNull
  public final WidgetsBinding bottomBar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View lineView;

  /**
   * Bound from the nestedScrollView id but typed as ConstraintLayout; if another kind of view sits
   * under that id, bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final ConstraintLayout nestedScrollView;

  @NonNull
  public final RecyclerView eventsRecycler;

  /**
   * A binding built over the view with id toolbar, not the raw view.
   */
  @NonNull
  public final ElearningToolbarBinding toolbar;

  private CorporateCalendarScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetsBinding bottomBar, @NonNull CalendarView calendarView,
      @NonNull TextView dateText, @NonNull TextView emptyText, @NonNull Guideline guideline2,
      @NonNull Guideline guideline1, @NonNull TextView labelText, @NonNull View lineView,
      @NonNull ConstraintLayout nestedScrollView, @NonNull RecyclerView eventsRecycler,
      @NonNull ElearningToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.calendarView = calendarView;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.guideline2 = guideline2;
    this.guideline1 = guideline1;
    this.labelText = labelText;
    this.lineView = lineView;
    this.nestedScrollView = nestedScrollView;
    this.eventsRecycler = eventsRecycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root view, under the name the calendar screens call.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static CorporateCalendarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorporateCalendarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so a given parent only supplies layout
    // params during inflation and the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_coporate_calender_screen, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; with
    // a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorporateCalendarScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that could
    // not be found.
    int id;
    // Breaks out of this block when a required child view is missing.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Built right after its lookup and before the later ones, so the bottom bar's own lookups
      // run before the calendar and the rest are checked.
      WidgetsBinding binding_bottomBar = WidgetsBinding.bind(bottomBar);

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The field dateText comes from the id date, and guideline1 below comes from gv1; a renamed
      // layout id has to be changed in these lookups, not in the field names.
      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.gv1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ConstraintLayout nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ElearningToolbarBinding binding_toolbar = ElearningToolbarBinding.bind(toolbar);

      // The cast means bind needs a ConstraintLayout root; any other root type throws
      // ClassCastException even when every child was found.
      return new CorporateCalendarScreenBinding((ConstraintLayout) rootView, binding_bottomBar,
          calendarView, dateText, emptyText, guideline2, guideline1, labelText, lineView,
          nestedScrollView, eventsRecycler, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a layout without the calendar gives a message ending in id/calendarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
