/*
 * A centred dialog shown for a finished receiving document: it shows the document's sales order
 * number and a received or stored message, then reports the user's choice to a callback. Proceed
 * returns an array holding the document and the item list, cancel returns null, and both then
 * dismiss. The document and items live only in fields set by newInstance. The caller sets the
 * callback after creation, and it is cleared on detach.
 */
package app.receive;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dormedor.corporate.acc_13.app_1.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;

public class PutAwayDialog2 extends DialogFragment implements View.OnClickListener {

    private ArrayList<ItemsModel> items;
    private ImageView cancelButton;
    private Button proceedButton;
    private PickUpOrderRef receivingDoc;
    private PutAwayCallback callback;
    private TextView binDetailsText;
    private TextView successMessageText;

    public static PutAwayDialog2 newInstance(PickUpOrderRef doc, ArrayList<ItemsModel> items) {
        PutAwayDialog2 dialog = new PutAwayDialog2();
        dialog.receivingDoc = doc;
        dialog.items = items;
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are not in the arguments, so a dialog recreated through the no-arg
        // constructor has a null document and closes at once.
        if (receivingDoc == null) {
            dismiss();
            return;
        }
        binDetailsText.setText(MessageFormat.format("Doc No. {0}", receivingDoc.getSalesOrderNumber()));
        // Ids 0 and 2 choose the received message and ids 1 and 3 the stored one; any other id
        // leaves the layout's own text.
        if (receivingDoc.getPickUpOrderId() == 0 || receivingDoc.getPickUpOrderId() == 2) {
            successMessageText.setText(getString(R.string.all_items_received));
        } else if (receivingDoc.getPickUpOrderId() == 1 || receivingDoc.getPickUpOrderId() == 3) {
            successMessageText.setText(getString(R.string.all_items_stored));
        }
        proceedButton.setText(getString(R.string.view_document));
        proceedButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the window's content is set, which is why this comes
        // before inflating. The transparent background lets the layout's own shape show.
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window w = getDialog().getWindow();
                w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                w.requestFeature(Window.FEATURE_NO_TITLE);
                w.getAttributes().gravity = Gravity.CENTER;
            }
        }
        View v = inflater.inflate(R.layout.layout_put_away, container, false);
        proceedButton = v.findViewById(R.id.proceedButton);
        binDetailsText = v.findViewById(R.id.putAwayBinDetails);
        successMessageText = v.findViewById(R.id.successMessageText);
        cancelButton = v.findViewById(R.id.cancelIcon);
        return v;
    }

    public PutAwayDialog2() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the dialog no longer holds its caller; a click after this finds no
        // callback.
        callback = null;
    }

    public void setCallback(PutAwayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceedButton:
                // Receivers read index 0 as the document and index 1 as the item list.
                Object[] data = new Object[]{receivingDoc, items};
                callback.onResult(data);
                dismiss();
                break;
            case R.id.cancelIcon:
                // setCallback must have been called before either button is pressed.
                callback.onResult(null);
                dismiss();
                break;
        }
    }

    public interface PutAwayCallback {
        void onResult(Object[] data);
    }
}
