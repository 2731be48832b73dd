/*
 * Presents a bottom sheet where the user sets how many of an item are picked, from zero up to the
 * item's box count, and then confirms or cancels. newInstance keeps the item and summary in fields
 * and records the starting picked count. onCreateView binds the views and hooks sheet expansion to
 * the show event, and onViewCreated fills them. The add and subtract icons write each new count
 * straight into the item and refresh the totals. Confirm sets the item's receiving status and
 * hands the item to the listener, while cancelling puts the recorded count back.
 */
package warehouse.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;

import image.ImageLoader;

import app.utils.KeyboardUtils;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;

public class OutboundQuantityDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private Activity activity;
    private ShapeableImageView itemIcon;
    private TextView itemName;
    private TextView quantityText;
    private ImageView subtractIcon;
    private ImageView addIcon;
    private Button confirmButton;
    private ImageLoader imageLoader;
    private ItemsModel item;
    private QuantityListener listener;
    private ImageView cancelIcon;
    private TextView equipmentNameText;
    private ImageView locationIcon;
    private TextView pickedValueText;
    private PickUpOrderModel summary;
    private TextView onHandText;
    private TextView itemTypeText;
    /**
     * Captured once in newInstance, so it keeps the starting value however many times add or
     * subtract change the item.
     */
    private Integer originalPickedCount;

    /**
     * Finds the Material sheet container by design_bottom_sheet and sets it to STATE_EXPANDED, so
     * the whole sheet opens at once instead of stopping at the peek height; if the container isn't
     * found, the sheet keeps its default state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior =
                    BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Item and summary go into fields, not arguments, so an instance the system recreates through
     * the public constructor has a null item, and onViewCreated then dismisses it.
     */
    public static OutboundQuantityDialog newInstance(ItemsModel item, PickUpOrderModel summary) {
        OutboundQuantityDialog dialog = new OutboundQuantityDialog();
        dialog.item=item;
        dialog.summary=summary;
        dialog.originalPickedCount=item.getReceivedNumberOfPallets();
        return dialog;
    }

    // Scales the on-hand and picked counts by the product's box and pallet sizes for the item's unit type
    private void updateTotals() {
        // For "Boxes" with 4 on hand, 2 picked and getMaxBoxes 12, the texts show 48 and 24; for
        // "Pallets" with getMaxPallets 10 as well, they show 480 and 240. Any other item code
        // leaves both at 0.
        Integer picked = 0;
        Integer onHand = 0;
        switch (item.getItemCode()) {
            case "Boxes":
                onHand=item.getNumberOfBoxes() * item.getProductModel().getMaxBoxes();
                picked = item.getReceivedNumberOfPallets() * item.getProductModel().getMaxBoxes();
                break;
            case "Pallets":
                onHand=item.getNumberOfBoxes() * item.getProductModel().getMaxBoxes() * item.getProductModel().getMaxPallets();
                picked = item.getReceivedNumberOfPallets() * item.getProductModel().getMaxBoxes() * item.getProductModel().getMaxPallets();
                break;
            case "Single Unit":
                onHand=item.getNumberOfBoxes();
                picked = item.getReceivedNumberOfPallets();
                break;
        }

        onHandText.setText(String.valueOf(onHand));
        pickedValueText.setText(String.valueOf(picked));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null item comes from the public constructor, as when the system recreates the dialog,
        // so the sheet closes before any view is filled.
        if (item == null) {
            dismiss();
            return;
        }
        if (getActivity() != null) {
            activity = getActivity();
            imageLoader = new ImageLoader((FragmentActivity) activity);
            imageLoader.display(item.getProductModel().getCode(), itemIcon);
            itemName.setText(item.getProductModel().getName());
            equipmentNameText.setText(summary.getNotes());
            // The stepper starts from the item's current picked count, and add and subtract read
            // each count back from this text.
            quantityText.setText(String.valueOf(item.getReceivedNumberOfPallets()));
            itemTypeText.setText(MessageFormat.format("{0}(s)",item.getItemCode()));
            updateTotals();
        }
        subtractIcon.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog d = getDialog();
        if (d != null) {
            // getDialog is already available here for a shown dialog fragment, so the listener is
            // in place before the sheet first appears.
            d.setOnShowListener(dialog -> expandBottomSheet(dialog));
        }
        View view = inflater.inflate(R.layout.add_product_quantity_outbound, container, false);
        itemIcon = view.findViewById(R.id.itemIcon);
        itemName = view.findViewById(R.id.itemName);
        quantityText = view.findViewById(R.id.palletSettlementItemCountView);
        subtractIcon = view.findViewById(R.id.palletItemSubtractIcon);
        addIcon = view.findViewById(R.id.palletItemAddIcon);
        confirmButton = view.findViewById(R.id.confirmButton);
        cancelIcon = view.findViewById(R.id.cancelIcon);
        equipmentNameText = view.findViewById(R.id.equipmentNameText);
        locationIcon = view.findViewById(R.id.locationIcon);
        pickedValueText = view.findViewById(R.id.itemPickedValueText);
        onHandText = view.findViewById(R.id.onHandValue);
        itemTypeText = view.findViewById(R.id.itemTypeHeadingText);
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Closed with back or outside the sheet: the count is restored as the cancel icon does.
        item.setReceivedNumberOfPallets(originalPickedCount);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the dialog holds no reference to its host once detached.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirmButton) {
            // Compared as text with the zero string, so a count of zero is refused with a short
            // message and the item and its status stay unchanged.
            if (quantityText.getText().toString().trim().equalsIgnoreCase(getString(R.string.zero))) {
                KeyboardUtils.showMessage(activity, "Enter items", Toast.LENGTH_SHORT);
            } else {
                int itemQuantity = Integer.parseInt(quantityText.getText().toString().trim());
                // A full match means the count equals the box count, which is the highest value
                // the add icon allows; for example, status 0 with a count of 3 out of 5 gives
                // status 1.
                boolean isFullMatch=itemQuantity == item.getNumberOfBoxes();
                // 2 or 4 when the full quantity is taken, 1 or 3 otherwise; 3 and 4 when the item already had a status
                if (item.getItemReceivingStatus() == 0) {
                    if (isFullMatch) {
                        item.setItemReceivingStatus(2);
                    } else {
                        item.setItemReceivingStatus(1);
                    }} else {
                    if (isFullMatch) {
                        item.setItemReceivingStatus(4);
                    } else {
                        item.setItemReceivingStatus(3);
                    }
                }
                // Confirming clears the problem flag, and the listener set by setListener receives
                // the same item object that add and subtract have already changed; onConfirm is
                // called directly, so setListener has to have been called first.
                item.setProblematicItem(false);
                listener.onConfirm(item);
                OutboundQuantityDialog.this.dismiss();
            }
        } else if (id == R.id.palletItemSubtractIcon) {
            int quantity = Integer.parseInt(quantityText.getText().toString().trim());
            // The lower bound is the zero string resource parsed as an int, so the count never
            // goes below it.
            if (quantity > Integer.parseInt(getString(R.string.zero))) {
                --quantity;
                quantityText.setText(String.valueOf(quantity));
                // The item is changed right away; cancelling (the icon, back or outside the
                // sheet) restores the count it had when the dialog was created.
                item.setReceivedNumberOfPallets(quantity);
                updateTotals();
            }
        } else if (id == R.id.palletItemAddIcon) {
            int quantity = Integer.parseInt(quantityText.getText().toString().trim());
            // The upper bound is the item's box count: at 5 of 5 a tap changes nothing.
            if (quantity < item.getNumberOfBoxes()) {
                ++quantity;
                quantityText.setText(String.valueOf(quantity));
                item.setReceivedNumberOfPallets(quantity);
                updateTotals();
            }
        } else if (id == R.id.cancelIcon) {
            // Back or an outside touch only restores the count, but the cancel icon also tells the
            // listener, by passing null.
            item.setReceivedNumberOfPallets(originalPickedCount);
            listener.onConfirm(null);
            OutboundQuantityDialog.this.dismiss();
        } else if (id == R.id.locationIcon) {
            Log.w("ActionBottomDialog", "onClick: "+locationIcon);
        }
    }

    /**
     * Public so the system can recreate the dialog; callers should use newInstance.
     */
    public OutboundQuantityDialog() {
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the changed item on confirm and null when the cancel icon closes the sheet; closing
     * with back or an outside touch calls nothing.
     */
    public interface QuantityListener {
        void onConfirm(ItemsModel model);
    }
}
