/*
 * Handles a tap on the receipt link in the payment-success popup. It sets the shared one-element
 * flag so the delayed timeout in SelectPaymentMethod does nothing, closes the popup, and asks the
 * owner's cardViewModel to request the receipt.
 */
package com.dormedor.corporate.view.fragment.collections;

import android.view.View;
import android.widget.PopupWindow;

class PaymentDismissListener implements View.OnClickListener {
    final SelectPaymentMethod owner;
    final boolean[] dismissed;
    final PopupWindow window;

    PaymentDismissListener(SelectPaymentMethod owner, boolean[] dismissed, PopupWindow window) {
        this.owner = owner;
        this.dismissed = dismissed;
        this.window = window;
    }


    @Override
    public void onClick(View v) {
        dismissed[0] = true;
        window.dismiss();
        owner.cardViewModel.requestReceipt();
    }
}
