/*
 * Connects SelectEventDateBottomSheet's three @BindView fields to its layout when ButterKnife.bind
 * runs, and clears them in unbind, which throws if called a second time.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.accounts.main.R;
import com.dormedor.corporate.helpers.corporate.customeview.CustomRecyclerView;

import butterknife.internal.Utils;

public class SelectEventDateBottomSheet_ViewBinding implements Unbinder {
  private SelectEventDateBottomSheet target;

  public SelectEventDateBottomSheet_ViewBinding(SelectEventDateBottomSheet target,
      View source) {
    this.target = target;

    // close is a plain View, so it is looked up without a type check; the other two are cast to
    // their field types.
    target.close = Utils.findRequiredView(source, R.id.event_date_select_bottomsheet_close_helper_view, "field 'close'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.event_date_select_bottomsheet_recycler, "field 'recycler'", CustomRecyclerView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.event_date_select_bottomsheet_button, "field 'register'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectEventDateBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recycler = null;
    target.register = null;
  }
}
