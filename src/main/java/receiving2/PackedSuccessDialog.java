/*
 * A confirmation dialog shown when packing finishes. It displays the location's notes and, on
 * proceed, hands back the location and items as a two-element array before dismissing. Location
 * and items are set only as fields by newInstance, not stored in arguments. A dialog the system
 * recreates therefore has a null location and closes itself.
 */
package receiving2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dormedor.corporate.acc.app.R;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;

import java.text.MessageFormat;
import java.util.ArrayList;

public class PackedSuccessDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The array holds the location at index 0 and the item list at index 1.
     */
    public interface ResultCallback {public void onResult(Object[] obj);}

    private ArrayList <ItemsModel> items;
    private PickUpOrderModel location;

    private TextView successText;
    private TextView binDetails;
    private Button proceedButton;

    /**
     * Set by setOnDoneListener after show() and cleared in onDetach. It must be set before proceed
     * is pressed.
     */
    private ResultCallback callback;

    /**
     * Public so the system can recreate the dialog; callers should use newInstance.
     */
    public PackedSuccessDialog() {}

    public static PackedSuccessDialog newInstance(PickUpOrderModel location, ArrayList <ItemsModel> items ) {

        final PackedSuccessDialog dialog = new PackedSuccessDialog();
        dialog.location = location;
        dialog.items = items;
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null location means the dialog was rebuilt without newInstance, so there is nothing to
        // show.
        if (location == null) {
            dismiss();
            return;
        }

        binDetails.setText(MessageFormat.format("Items picked from this location \n{0}", location.getNotes()));
        successText.setText("Items Successfully \n Packed");

        proceedButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Dialog settings
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature only takes effect before the window's content is set, so it is called
            // while the view is still being created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
        }

        //Assigning view
        View view = inflater.inflate(R.layout.layout_put_away, container, false);
        proceedButton = view.findViewById(R.id.proceedButton);
        binDetails = view.findViewById(R.id.putAwayBinDetails);
        successText = view.findViewById(R.id.successMessageText);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.proceedButton){
            // The same location and item list objects that newInstance received are passed back.
            Object[] result = new Object[]{location, items};
            callback.onResult(result);
            dismiss();
        }
    }

    public void setOnDoneListener(ResultCallback callback) {
        this.callback = callback;
    }
}
