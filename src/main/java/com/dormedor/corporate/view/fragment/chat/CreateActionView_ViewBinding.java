/*
 * Binds each view field of CreateActionView to its layout view by id and clears them again on
 * unbind. Every lookup is required: a missing id or a view of another class throws at bind time,
 * and the message names the quoted field. The binding holds its target only until unbind, which
 * nulls each bound field and rejects a second call.
 */
package com.dormedor.corporate.view.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

public class CreateActionView_ViewBinding implements Unbinder {
  private CreateActionView target;

  public CreateActionView_ViewBinding(CreateActionView target, View source) {
    this.target = target;

    // The fragment passes viewGroup to the view model's save and send calls.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.create_action_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.actionNameTitle = Utils.findRequiredViewAsType(source, R.id.action_name_title, "field 'actionNameTitle'", TextView.class);
    target.actionNameLayout = Utils.findRequiredViewAsType(source, R.id.action_name_layout, "field 'actionNameLayout'", ConstraintLayout.class);
    target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", EditText.class);
    // actionView1 is fetched as a plain View, matching its field type, so no class check is made.
    target.actionView1 = Utils.findRequiredView(source, R.id.action_view_1, "field 'actionView1'");
    target.actionDeadLineTitle = Utils.findRequiredViewAsType(source, R.id.action_deadline_title, "field 'actionDeadLineTitle'", TextView.class);
    target.actionDeadLine = Utils.findRequiredViewAsType(source, R.id.action_deadline, "field 'actionDeadLine'", TextView.class);
    target.actionAssignLayout = Utils.findRequiredViewAsType(source, R.id.action_assign_layout, "field 'actionAssignLayout'", ConstraintLayout.class);
    target.actionAssignTitle = Utils.findRequiredViewAsType(source, R.id.action_assign_title, "field 'actionAssignTitle'", TextView.class);
    target.actionAssignSwitch = Utils.findRequiredViewAsType(source, R.id.action_assign_switch, "field 'actionAssignSwitch'", SwitchCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.action_assign_recycler, "field 'recyclerView'", RecyclerView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.create_action_button, "field 'actionButton'", TextView.class);
  }

  /**
   * After this, the fragment's view fields are null, so using them in the fragment throws a
   * NullPointerException.
   */
  public void unbind() {
    CreateActionView target = this.target;
    // Guards against unbinding twice. The target is dropped before the fields are cleared, so the
    // binding no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.back = null;
    target.title = null;
    target.actionNameTitle = null;
    target.actionNameLayout = null;
    target.actionName = null;
    target.actionView1 = null;
    target.actionDeadLineTitle = null;
    target.actionDeadLine = null;
    target.actionAssignLayout = null;
    target.actionAssignTitle = null;
    target.actionAssignSwitch = null;
    target.recyclerView = null;
    target.actionButton = null;
  }
}
