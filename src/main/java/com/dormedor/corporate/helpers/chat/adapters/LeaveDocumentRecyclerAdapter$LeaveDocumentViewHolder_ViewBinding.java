/*
 * Connects a leave document row's view holder to its layout by finding the title text view by id
 * and storing it in the holder; unbind clears that field. A missing or wrongly typed view fails at
 * construction, and a second unbind throws IllegalStateException.
 */
package com.dormedor.corporate.helpers.chat.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class LeaveDocumentRecyclerAdapter$LeaveDocumentViewHolder_ViewBinding implements Unbinder {
  private LeaveDocumentRecyclerAdapter.LeaveDocumentViewHolder target;

  public LeaveDocumentRecyclerAdapter$LeaveDocumentViewHolder_ViewBinding(
      LeaveDocumentRecyclerAdapter.LeaveDocumentViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_leave_document_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveDocumentRecyclerAdapter.LeaveDocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
