/*
 * Connects each view field of a TransferItemInfoViewHolder to the view with the matching id inside
 * its row, and disconnects them again through the Unbinder contract. The constructor looks up all
 * thirteen views in source and assigns them straight onto the holder's package-visible fields.
 * unbind then clears those fields and forgets the holder, so it can run only once per binding.
 */
package com.dormedor.corporate.helpers.wms.adapter.transfer.withinlocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc.app.R;

public class TransferTwlItemRecyclerAdapter$TransferItemInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null after unbind, and that null is what marks
   * the bindings as cleared.
   */
  private TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder target;

  public TransferTwlItemRecyclerAdapter$TransferItemInfoViewHolder_ViewBinding(
      TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text names the field in the failure message if the view is missing or has another type.
    target.parentLayout = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.parentLayout, "field 'parentLayout'", ConstraintLayout.class);
    target.productNameText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.productNameText, "field 'productNameText'", TextView.class);
    target.palletsText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.palletsText, "field 'palletsText'", TextView.class);
    target.receivingStatusText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.receivingStatusText, "field 'receivingStatusText'", TextView.class);
    target.itemIcon = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.locationIcon = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.locationIcon, "field 'locationIcon'", ImageView.class);
    target.palletsHeadingText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.palletsHeadingText, "field 'palletsHeadingText'", TextView.class);
    target.storingPositionHeadingText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.storingPositionHeadingText, "field 'storingPositionHeadingText'", TextView.class);
    target.itemFromHeadText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.itemFromHeadText, "field 'itemFromHeadText'", TextView.class);
    target.itemFromText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.itemFromText, "field 'itemFromText'", TextView.class);
    target.itemToHeadText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.itemToHeadText, "field 'itemToHeadText'", TextView.class);
    target.itemToText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.itemToText, "field 'itemToText'", TextView.class);
    target.storingPosText = butterknife.internal.Utils.findRequiredViewAsType(
        source, R.id.storingPosText, "field 'storingPosText'", TextView.class);
  }

  /**
   * Call this only once per binding object, after the row is no longer used.
   */
  @Override
  public void unbind() {
    TransferTwlItemRecyclerAdapter.TransferItemInfoViewHolder target = this.target;
    // A second call finds target already null and fails here instead of clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so later calls see the cleared state even though
    // the holder fields are only nulled below.
    this.target = null;

    // Nulling every bound field stops the holder from keeping the row's views reachable after
    // unbind.
    target.parentLayout = null;
    target.productNameText = null;
    target.palletsText = null;
    target.receivingStatusText = null;
    target.itemIcon = null;
    target.locationIcon = null;
    target.palletsHeadingText = null;
    target.storingPositionHeadingText = null;
    target.itemFromHeadText = null;
    target.itemFromText = null;
    target.itemToHeadText = null;
    target.itemToText = null;
    target.storingPosText = null;
  }
}
