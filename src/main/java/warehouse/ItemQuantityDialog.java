/*
 * Lets the user set how many units of one item were received, from zero up to the item's box
 * count, or flag the item as problematic, in a bottom sheet that opens fully expanded. The count
 * lives only in the count view's text, which the plus and minus icons change. Confirming writes
 * that count and a new receiving status into the item and passes the same item object to the
 * listener; cancel passes null. setListener must be called before any button press, because every
 * closing action calls the listener directly.
 */
package warehouse;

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

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.dormedor.corporate.acc_13.app_1.R;

import java.text.MessageFormat;

import image.ImageLoader;
import app.utils.PopupHelper;
import app.warehouse.data.ItemsModel;

public class ItemQuantityDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private ItemsModel item;
    private boolean problematic;
    /**
     * Cleared in onDetach, so a listener set before showing is dropped once the dialog detaches.
     */
    private OnItemUpdatedListener listener;
    private TextView problematicItemView;
    private TextView typeHeadingView;
    private TextView itemNameView;
    private TextView countView;
    private ImageView subtractIcon;
    private ImageView addIcon;
    private Button confirmButton;
    private ShapeableImageView itemIconView;
    private ImageView cancelIcon;
    private ImageLoader imageLoader;
    private Activity activity;

    /**
     * Public so the system can recreate the dialog; callers should use newInstance. The item and
     * flag are held in fields, not arguments, so a recreated dialog has no item and closes.
     */
    public ItemQuantityDialog() {
    }

    public void setListener(OnItemUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Forces the sheet open to its full height so the whole form shows at once.
     * design_bottom_sheet is the material library's id for the sheet container; if the view is not
     * found, the sheet keeps its default state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static ItemQuantityDialog newInstance(ItemsModel item, boolean isProblematic) {
        ItemQuantityDialog fragment = new ItemQuantityDialog();
        fragment.item = item;
        fragment.problematic = isProblematic;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Expansion waits until the dialog is shown, when its sheet view is in place.
            getDialog().setOnShowListener(dialog -> {
                expandBottomSheet(dialog);
            });
        }
        View v = inflater.inflate(R.layout.add_product_quantity_inbound, container, false);
        itemIconView = v.findViewById(R.id.itemIcon);
        itemNameView = v.findViewById(R.id.itemName);
        problematicItemView = v.findViewById(R.id.problematicItemText);
        typeHeadingView = v.findViewById(R.id.itemTypeHeadingText);
        countView = v.findViewById(R.id.boxSettlementItemCountView);
        subtractIcon = v.findViewById(R.id.boxItemSubtractIcon);
        addIcon = v.findViewById(R.id.boxItemAddIcon);
        confirmButton = v.findViewById(R.id.confirmButton);
        cancelIcon = v.findViewById(R.id.cancelIcon);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item == null) {
            dismiss();
            return;
        }

        if (getActivity() != null) {
            activity = getActivity();
            imageLoader = new ImageLoader((FragmentActivity) activity);
            imageLoader.loadImage(item.getProductModel().getCode(), itemIconView);
            itemNameView.setText(item.getProductModel().getName());
            problematicItemView.setVisibility(problematic ? View.VISIBLE : View.GONE);
            typeHeadingView.setText(MessageFormat.format("{0}(s)", item.getItemCode()));
        }

        // Listeners are attached only after the item check, so a dialog without an item never
        // reaches a handler.
        subtractIcon.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        problematicItemView.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmButton) {
            // Confirm is refused while the count text equals the zero string resource, compared
            // trimmed and case-insensitively.
            if (countView.getText().toString().trim().equalsIgnoreCase(getString(R.string.zero))) {
                PopupHelper.showMessage(activity, "Enter items", Toast.LENGTH_SHORT);
            } else {
                item.setReceivedNumberOfPallets(Integer.parseInt(countView.getText().toString().trim()));
                // Status rule: a first entry (status 0) becomes 2 when the count equals the box
                // count and 1 otherwise, and any other prior status becomes 4 or 3 the same way.
                // For example, 5 of 5 boxes on a new item gives 2, and 3 of 5 gives 1.
                boolean isFullyReceived = Integer.parseInt(countView.getText().toString().trim()) == item.getNumberOfBoxes();
                if (item.getItemReceivingStatus() == 0) {
                    item.setItemReceivingStatus(isFullyReceived ? 2 : 1);
                } else {
                    item.setItemReceivingStatus(isFullyReceived ? 4 : 3);
                }
                // Confirming always clears the problematic flag, even if it was set earlier.
                item.setProblematicItem(false);
                listener.onItemUpdated(item);
                dismiss();
            }
        } else if (v.getId() == R.id.problematicItemText) {
            // Marking the item problematic changes only the flag; the count shown is not stored.
            item.setProblematicItem(true);
            listener.onItemUpdated(item);
            dismiss();
        } else if (v.getId() == R.id.boxItemSubtractIcon) {
            int itemCount = Integer.parseInt(countView.getText().toString().trim());
            // The lower bound is the parsed zero string resource, so the count never drops below
            // it; the text must parse as an integer or parseInt throws.
            if (itemCount > Integer.parseInt(getString(R.string.zero))) {
                itemCount--;
                countView.setText(String.valueOf(itemCount));
            }
        } else if (v.getId() == R.id.boxItemAddIcon) {
            int itemCount = Integer.parseInt(countView.getText().toString().trim());
            // The upper bound is the item's box count, so for 5 boxes the count stops at 5.
            if (itemCount < item.getNumberOfBoxes()) {
                itemCount++;
                countView.setText(String.valueOf(itemCount));
            }
        } else if (v.getId() == R.id.cancelIcon) {
            // Cancel reports null instead of the item, so the listener must accept null.
            listener.onItemUpdated(null);
            dismiss();
        }
    }

    public interface OnItemUpdatedListener {
        void onItemUpdated(ItemsModel item);
    }
}
