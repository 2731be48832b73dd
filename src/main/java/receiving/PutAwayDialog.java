/*
 * Shows a centered, title-less dialog stating the items were packed, with the session notes, and
 * on the proceed button hands the session and item list to the listener before closing.
 * newInstance stores both in fields, setListener must be called before the button is pressed, and
 * the listener is cleared on detach.
 */
package receiving;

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

import java.text.MessageFormat;
import java.util.ArrayList;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderModel;

public class PutAwayDialog extends DialogFragment implements View.OnClickListener {

  /**
   * argArray holds the session at index 0 and the item list at index 1.
   */
  public interface PutAwayListener {
    void onPutAway(Object[] argArray);
  }

  private Button proceedButton;
  private PutAwayListener listener;
  private TextView binDetails;
  private PickUpOrderModel session;
  private TextView successText;
  private ArrayList<ItemsModel> items;

  public static PutAwayDialog newInstance(PickUpOrderModel _session,
                                          ArrayList<ItemsModel> itemsModelArrayList) {
    PutAwayDialog putAwayDialog = new PutAwayDialog();
    putAwayDialog.session = _session;
    putAwayDialog.items = itemsModelArrayList;
    return putAwayDialog;
  }

  /**
   * The framework recreates fragments through a public no-argument constructor; such an instance
   * has no session and dismisses itself in onViewCreated.
   */
  public PutAwayDialog() {}

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (session == null) {
      dismiss();
      return;
    }
    String details = MessageFormat.format("Items picked from this location \n{0}", session.getNotes());
    binDetails.setText(details);
    successText.setText("Items Successfully \n Packed");
    proceedButton.setOnClickListener(this);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // requestFeature must be called before content is added to the window, which is why the window
    // is set up here, ahead of inflating the layout.
    if (getDialog() != null && getDialog().getWindow() != null) {
      Window window = getDialog().getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.requestFeature(Window.FEATURE_NO_TITLE);
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.CENTER;

    }
    View v = inflater.inflate(R.layout.layout_put_away, container, false);
    proceedButton = v.findViewById(R.id.proceedButton);
    binDetails = v.findViewById(R.id.putAwayBinDetails);
    successText = v.findViewById(R.id.successMessageText);
    return v;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.listener = null;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.proceedButton) {
      Object[] argArray = new Object[2];
      argArray[0] = session;
      argArray[1] = items;
      // Relies on setListener having been called and onDetach not yet having cleared the listener.
      listener.onPutAway(argArray);
      dismiss();
    }
  }

  public void setListener(PutAwayListener listener) {
    this.listener = listener;
  }
}
