/*
 * Shows a bottom-sheet quantity picker. create stores the item and problem flag, onCreateView
 * inflates the layout and caches its views, onViewCreated fills them, and onClick handles the
 * stepper, confirm and cancel. The item lives in a plain field rather than in arguments, so an
 * instance built only through the no-argument constructor has no item and dismisses itself.
 * setListener must be called before the user confirms or cancels.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.stock.model.StockItem;

import image.ImageLoader;

import app.utils.KeyboardUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.dormedor.corporate.stock.app.R;

/**
 * Bottom sheet for choosing a quantity of a stock item, bounded above by the item's getQuantity() value.
 * The result goes to the listener, and a cancel is reported as a null product with quantity 0.
 */
public class QuantityDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These views are looked up once in onCreateView and then read and written by onViewCreated
     * and onClick.
     */
    private TextView itemNameView, headingText, quantityView, problemText;
    private ShapeableImageView itemIcon;
    private ImageView subtractIcon, addIcon, cancelIcon;
    private Button confirmButton;

    /**
     * Decides whether problemText is shown; it is set only through create.
     */
    private boolean showProblem;
    private StockItem product;
    private ImageLoader imageLoader;
    private QuantityListener listener;
    /**
     * Set in onViewCreated only when getActivity() is non-null; onClick passes it to every toast.
     */
    private Activity activity;

    // Opens the bottom sheet fully once the dialog is shown
    private static void expandSheet(DialogInterface dialog) {
        // The cast holds because a BottomSheetDialogFragment's dialog is a BottomSheetDialog; if
        // the sheet container is not found, nothing changes and the sheet keeps its default state.
        View bottomSheet = ((BottomSheetDialog) dialog)
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior =
                    BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Values go into fields, not a Bundle, so they are not restored if the system recreates the
     * fragment.
     */
    public static QuantityDialog create(StockItem product, boolean showProblem) {
        QuantityDialog dialog = new QuantityDialog();
        dialog.product = product;
        dialog.showProblem = showProblem;
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an item there is nothing to show or bound the quantity by, so the sheet closes
        // at once.
        if (product == null) {
            dismiss();
            return;
        }
        // When getActivity() is null, the views keep their layout defaults, but the click listeners are
        // still attached below.
        if (getActivity() != null) {
            activity = getActivity();
            imageLoader = new ImageLoader((FragmentActivity) activity);
            // An empty image URL shows the bundled default icon instead of going through
            // ImageLoader.
            if (product.getImageUrl().length() == 0) {
                itemIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_default_product));
            } else {
                imageLoader.load(product.getImageUrl(), itemIcon);
            }
            itemNameView.setText(product.getProductName());
            problemText.setVisibility(showProblem? View.VISIBLE: View.GONE);
            headingText.setText("Select Quantity");
            // The quantity starts at the maximum allowed, which is the same getQuantity() value used as
            // the upper bound on confirm and add.
            quantityView.setText(String.valueOf(product.getQuantity()));
        }
        subtractIcon.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        problemText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, so the sheet uses the resize
        // theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogResizeTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dialog already exists at this point, and the show listener expands the sheet as soon
        // as it appears.
        if (getDialog() != null) {
            getDialog().setOnShowListener(dialog -> expandSheet(dialog));
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.add_product_quantity_inbound, container, false);
        itemIcon = view.findViewById(R.id.itemIcon);
        itemNameView = view.findViewById(R.id.itemName);
        problemText = view.findViewById(R.id.problematicItemText);
        headingText = view.findViewById(R.id.itemTypeHeadingText);
        quantityView = view.findViewById(R.id.boxSettlementItemCountView);
        subtractIcon = view.findViewById(R.id.boxItemSubtractIcon);
        addIcon = view.findViewById(R.id.boxItemAddIcon);
        confirmButton = view.findViewById(R.id.confirmButton);
        cancelIcon = view.findViewById(R.id.cancelIcon);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host's callback so the detached fragment no longer holds a reference to it.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirmButton) {
            // Confirm checks run in order: empty text, text equal to the zero string, then parse
            // and bound. With getQuantity() of 5, "7" shows "Quantity cannot be more than 5",
            // while "3" calls onQuantityChosen(product, 3) and dismisses.
            if (quantityView.getText().length() == 0) {
                KeyboardUtils.showToast(activity, "Enter Quantity", Toast.LENGTH_SHORT);
            } else {
                // The comparison is on the trimmed text, ignoring case, against the R.string.zero
                // resource.
                if (quantityView.getText().toString().trim().equalsIgnoreCase(getString(R.string.zero))) {
                    KeyboardUtils.showToast(activity, "Quantity cannot be zero", Toast.LENGTH_SHORT);
                } else {
                    int quantity = Integer.parseInt(quantityView.getText().toString().trim());
                    int totalQuantity = product.getQuantity();
                    if (quantity <= totalQuantity) {
                        listener.onQuantityChosen(product, quantity);
                        dismiss();
                    } else {
                        String msg = "Quantity cannot be more than " + totalQuantity;
                        KeyboardUtils.showToast(activity, msg, Toast.LENGTH_SHORT);
                    }
                }
            }
        } else if (id == R.id.boxItemSubtractIcon) {
            // Decrements only while the count is above the number parsed from R.string.zero, so it
            // never drops below that value.
            int count = Integer.parseInt(quantityView.getText().toString().trim());
            if (count > Integer.parseInt(getString(R.string.zero)))
                quantityView.setText(String.valueOf(count-1));
        } else if (id == R.id.boxItemAddIcon) {
            // With getQuantity() of 5, a count of 4 becomes 5; a count of 5 stays 5; a count above
            // the limit, such as 8, is reset to 5.
            int count = Integer.parseInt(quantityView.getText().toString().trim());
            int totalQuantity = product.getQuantity();
            if (count < totalQuantity)
                quantityView.setText(String.valueOf(count+1));
            else
                quantityView.setText(String.valueOf(totalQuantity));
        } else if (id == R.id.cancelIcon) {
            listener.onQuantityChosen(null, 0);  // Cancelled the product selection
            dismiss();
        }
    }


    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public QuantityDialog() { }


    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    /**
     * onClick calls this on the main thread just before dismissing the sheet.
     */
    public interface QuantityListener {
        void onQuantityChosen(StockItem product, int quantity);
    }
}
