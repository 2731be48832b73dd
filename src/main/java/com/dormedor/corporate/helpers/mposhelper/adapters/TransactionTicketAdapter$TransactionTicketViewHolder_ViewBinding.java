/*
 * Assigns the seven view fields of a TransactionTicketViewHolder from the views with matching ids
 * inside the row, and clears them again in unbind. The constructor performs every lookup at once;
 * Utils.findRequiredViewAsType throws if an id is absent or the view has another type, naming the
 * field in the message. unbind works once per instance: a second call finds target already null
 * and throws.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc_13.app_1.R;

public class TransactionTicketAdapter$TransactionTicketViewHolder_ViewBinding implements Unbinder {
  private TransactionTicketAdapter.TransactionTicketViewHolder target;

  public TransactionTicketAdapter$TransactionTicketViewHolder_ViewBinding(
      TransactionTicketAdapter.TransactionTicketViewHolder target, View source) {
    this.target = target;

    target.ticketImage = Utils.findRequiredViewAsType(source, R.id.ticket_item_image, "field 'ticketImage'", ImageView.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_item_title, "field 'ticketName'", TextView.class);
    target.ticketDiscount = Utils.findRequiredViewAsType(source, R.id.ticket_item_discount, "field 'ticketDiscount'", TextView.class);
    // ticketCode comes from the description id and ticketPriceBreakup below from the quantity id,
    // the same pairings as the holder's @BindView annotations.
    target.ticketCode = Utils.findRequiredViewAsType(source, R.id.ticket_item_description, "field 'ticketCode'", TextView.class);
    target.ticketPriceFinal = Utils.findRequiredViewAsType(source, R.id.ticket_item_price, "field 'ticketPriceFinal'", TextView.class);
    target.ticketPriceBreakup = Utils.findRequiredViewAsType(source, R.id.ticket_item_quantity, "field 'ticketPriceBreakup'", TextView.class);
    target.ticketStatus = Utils.findRequiredViewAsType(source, R.id.ticket_item_status, "field 'ticketStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionTicketAdapter.TransactionTicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.ticketImage = null;
    target.ticketName = null;
    target.ticketDiscount = null;
    target.ticketCode = null;
    target.ticketPriceFinal = null;
    target.ticketPriceBreakup = null;
    target.ticketStatus = null;
  }
}
