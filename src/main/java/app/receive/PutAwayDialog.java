/*
 * Shows a centered dialog with no title after items are added as an exception, with a line giving
 * the stored location taken from putAwayInfo. Tapping proceed passes putAwayInfo and item, in that
 * order, to the ConfirmListener and closes the dialog.
 */
package app.receive;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dormedor.corporate.acc.app.R;

import java.text.MessageFormat;

import app.warehouse.data.ItemsModel;
import app.warehouse.data.PickUpOrderRef;

public class PutAwayDialog extends DialogFragment implements View.OnClickListener {

	public interface ConfirmListener {
		void onConfirm(Object[] data);
	}

	private PickUpOrderRef putAwayInfo;
	private ConfirmListener listener;
	private Button proceedButton;
	private TextView binDetailsView;
	private ItemsModel item;
	private TextView successTextView;

	/**
	 * Public so the system can recreate the dialog; callers should use newInstance, which sets
	 * both fields.
	 */
	public PutAwayDialog() {
	}

	public static PutAwayDialog newInstance(PickUpOrderRef putAwayInfo, ItemsModel item) {
		PutAwayDialog dialog  = new PutAwayDialog();
		dialog.putAwayInfo = putAwayInfo;
		dialog.item = item;
		return dialog;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A dialog recreated through the public constructor has no putAwayInfo, so it closes
		// immediately.
		if(putAwayInfo == null) {
			dismiss();
			return;
		}
		// MessageFormat replaces {0} with the customer name, which appears on the line after the
		// fixed text.
		binDetailsView.setText(MessageFormat.format("Item has stored in this location \n{0}", putAwayInfo.getCustomerName()));
		successTextView.setText("Items Successfully \n Added in Exception");
		proceedButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if(getDialog() != null && getDialog().getWindow() != null) {
			Window window = getDialog().getWindow();
			// The transparent background removes the default dialog frame behind the layout. The
			// no-title feature is requested before inflation because window features must be set
			// before content is added.
			window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.getAttributes().gravity = Gravity.CENTER;
		}
		final View view = inflater.inflate(R.layout.layout_put_away, container, false);
		proceedButton = view.findViewById(R.id.proceedButton);
		binDetailsView = view.findViewById(R.id.putAwayBinDetails);
		successTextView = view.findViewById(R.id.successMessageText);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.proceedButton){
			Object[] result = new Object[]{
				putAwayInfo, item
			};
			// Expects setListener to have been called, since onDetach clears the listener. The
			// receiver indexes the array as putAwayInfo first, then item.
			listener.onConfirm(result);
			dismiss();
		}
	}
}
