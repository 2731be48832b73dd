/*
 * Lets the user pick a quantity for one Sale item of an order bundle, then reports it through a
 * QuantityListener. newInstance stores the session, the item and the problematic flag, and
 * setListener supplies the listener; all of these are read when the view is built or clicked. The
 * plus and minus icons change the number in quantityView. The plus icon caps that number at the
 * remaining amount unless the order's shipment mode is "pst". Confirm validates the text and then
 * either reports the quantity, asks for confirmation in "pst" mode, or shows the limit. Cancel
 * reports a null product with 0.
 */
package transfer.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import image.ImageLoader;
import app.stock.model.OrderBundle;
import app.stock.model.Sale;
import app.utils.KeyboardUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.dormedor.corporate.acc.app.R;

public class QuantityBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    //region Fields

    private ShapeableImageView itemIcon;
    private TextView itemNameView;
    private TextView problematicItemText;
    private TextView quantityView;
    private TextView itemTypeHeadingView;
    private ImageView subtractIcon;
    private ImageView addIcon;
    private ImageView cancelIcon;
    private Button confirmButton;

    //endregion

    //region Data

    private Sale item;
    /**
     * Only the order's shipment mode is read from it, to decide whether amounts above the
     * remaining quantity are allowed.
     */
    private OrderBundle session;
    private boolean showProblematic;
    private ImageLoader imageLoader;
    private Activity activity;
    /**
     * Called directly by the confirm and cancel clicks, so it must be set before the user can
     * press them.
     */
    private QuantityListener listener;

    //endregion

    //region Fragment Lifecycle

    public QuantityBottomSheet() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet rebuilt through the empty constructor has no item, so it closes itself before
        // any item field is read.
        if (item == null) {
            dismiss();
            return;
        }

        // Item details are filled in only while the sheet is attached to an activity. The click
        // listeners below are set either way.
        if (getActivity() != null) {
            activity = getActivity();
            imageLoader = new ImageLoader((FragmentActivity) activity);

            // An empty image URL has no image to load, so the bundled default product drawable is
            // shown instead.
            if (item.getImageUrl().length() == 0)
                itemIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_default_product));
            else
                imageLoader.load(item.getImageUrl(), itemIcon);

            itemNameView.setText(item.getProductName());

            problematicItemText.setVisibility(showProblematic ? View.VISIBLE : View.GONE);
            itemTypeHeadingView.setText("Select Quantity");
        }

        subtractIcon.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        problematicItemText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set in onCreate, before the dialog is built, so the resize theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogResizeTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setOnShowListener(QuantityBottomSheet::expandBottomSheet);
        }

        View view = inflater.inflate(R.layout.add_product_quantity_inbound, container, false);
        itemIcon = view.findViewById(R.id.itemIcon);
        itemNameView = view.findViewById(R.id.itemName);
        problematicItemText = view.findViewById(R.id.problematicItemText);
        itemTypeHeadingView = view.findViewById(R.id.itemTypeHeadingText);
        quantityView = view.findViewById(R.id.boxSettlementItemCountView);
        subtractIcon = view.findViewById(R.id.boxItemSubtractIcon);
        addIcon = view.findViewById(R.id.boxItemAddIcon);
        confirmButton = view.findViewById(R.id.confirmButton);
        cancelIcon = view.findViewById(R.id.cancelIcon);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        listener = null;
    }

    //endregion

    //region View Events

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.confirmButton) {
            // An empty field is rejected first. Text equal to the zero string resource is rejected
            // next, so that value is never reported.
            if (quantityView.getText().length() == 0) {
                KeyboardUtils.showMessage(activity, "Enter Quantity", Toast.LENGTH_SHORT);
                return;
            } else if (quantityView.getText().toString().trim().equalsIgnoreCase(getString(R.string.zero))) {
                KeyboardUtils.showMessage(activity, "Quantity cannot be zero", Toast.LENGTH_SHORT);
                return;
            }

            int quantity = Integer.parseInt(quantityView.getText().toString().trim());
            // Remaining quantity is quantity minus quantity success. For example, 10 with 3 done
            // leaves 7 selectable.
            int remainingQuantity = item.getQuantity() - item.getQuantitySuccess();
            // Example: quantity 10 with 3 successes leaves 7. Entering 7 reports it and closes the
            // sheet; entering 8 falls through to the shipment-mode check.
            if (quantity <= remainingQuantity) {
                listener.onQuantitySelected(item, quantity);
                dismiss();
            } else if (session.getOrder().getShipmentMode().equalsIgnoreCase("pst")) {
                KeyboardUtils.showConfirmation(
                        activity,
                        "Confirmation",
                        "Quantity selected is more than given quantity",
                        "Continue",
                        "Cancel",
                        (dialog, which) -> onConfirmQuantity(quantity, dialog, which),
                        QuantityBottomSheet::dismissWithoutChange,
                        true);
            } else {
                KeyboardUtils.showMessage(activity, "Quantity cannot be more than " + remainingQuantity, Toast.LENGTH_SHORT);
            }

        } else if (id == R.id.boxItemSubtractIcon) {
            int count = Integer.parseInt(quantityView.getText().toString().trim());
            // The decrement stops at the integer value of the zero resource, so the minus icon
            // never takes the count below it.
            if (count > Integer.parseInt(getString(R.string.zero)))
                quantityView.setText(String.valueOf(count - 1));

        } else if (id == R.id.boxItemAddIcon) {
            int count = Integer.parseInt(quantityView.getText().toString().trim());
            // In "pst" mode the plus icon has no upper limit.
            if (session.getOrder().getShipmentMode().equalsIgnoreCase("pst")) {
                quantityView.setText(String.valueOf(count + 1));
            } else {
                int remainingQuantity = item.getQuantity() - item.getQuantitySuccess();
                // Example: with 7 remaining, a count of 6 becomes 7. A count of 7, or a typed 9,
                // is set to 7, so a larger value is also pulled back to the cap.
                if (count < remainingQuantity) {
                    quantityView.setText(String.valueOf(count + 1));
                } else {
                    quantityView.setText(String.valueOf(remainingQuantity));
                }
            }

        } else if (id == R.id.cancelIcon) {
            // A null product with quantity 0 tells the listener that no quantity was chosen.
            listener.onQuantitySelected(null, 0);
            dismiss();
        }

    }

    /**
     * Reports the confirmed amount, then closes the confirmation dialog and the sheet.
     */
    private void onConfirmQuantity(int quantity, DialogInterface dialog, int which) {
        listener.onQuantitySelected(item, quantity);
        dialog.dismiss();
        dismiss();
    }

    /**
     * Matches the dialog button listener signature and closes only the confirmation, so the sheet
     * stays open for another entry.
     */
    private static void dismissWithoutChange(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        View sheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (sheetView != null)
            BottomSheetBehavior.from(sheetView).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    //endregion

    //region Public API

    public static QuantityBottomSheet newInstance(OrderBundle session, Sale item, boolean showProblematicItem) {
        // The fields are assigned directly rather than through an arguments Bundle. A sheet
        // recreated by the fragment manager therefore has a null item and closes in onViewCreated.
        QuantityBottomSheet quantitySheet = new QuantityBottomSheet();
        quantitySheet.session = session;
        quantitySheet.item = item;
        quantitySheet.showProblematic = showProblematicItem;

        return quantitySheet;
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    /**
     * Another name for setListener, which replaces any earlier listener.
     */
    public void setOnQuantityEnteredListener(QuantityListener listener) {
        setListener(listener);
    }

    public interface QuantityListener {
        void onQuantitySelected(Sale product, int quantity);
    }

    //endregion

}
