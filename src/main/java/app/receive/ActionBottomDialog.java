/*
 * Shows a bottom sheet for reporting a problem with one received item: the product's picture and
 * name, a problem-type spinner, a text field and a horizontal strip of image slots. newInstance
 * supplies the item, onCreateView binds the views and makes the sheet open expanded, and
 * onViewCreated fills in the views and builds the slot list. Images come from a file picker that
 * needs storage permission, with its result arriving in onActivityResult, or from addImageFile.
 * Confirm checks that a problem and at least one image were chosen before calling the
 * SubmitListener and closing; cancel reports null.
 */
package app.receive;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.view.activity.MainView;

import image.ImageLoader;
import app.filepicker.FilePicker;
import app.utils.KeyboardUtils;
import app.warehouse.data.ImageSlotModel;
import app.warehouse.data.ItemsModel;
import app.warehouse.data.ReceivingRecord;
import adapters2.AutoCompleteAdapter;
import adapters2.MediaUploadAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ActionBottomDialog
        extends BottomSheetDialogFragment
        implements View.OnClickListener {


	public interface SubmitListener {
		void onSubmit(ItemsModel productInfo);
	}
	private Activity activity;
	private SubmitListener listener;
	private Button confirmButton;
	private ImageView cancelIcon;
	private EditText itemNameInput;
	private AppCompatSpinner problemSpinner;
	private ShapeableImageView itemImage;
	private TextView itemNameView;
	private ImageLoader imageLoader;
	private ItemsModel item;
	private RecyclerView imageList;
	private MediaUploadAdapter imageAdapter;
	/**
	 * Built in onViewCreated with the scanner slot (id -1) at index 0 and the picker slot (id 0)
	 * at index 1; chosen images are appended after them.
	 */
	private ArrayList<ImageSlotModel> imageItems;
	private ArrayList<String> problemTypes;
	/**
	 * Stays null until a real problem type is picked, and confirm checks for that.
	 */
	private String selectedProblem = null;

	/**
	 * Public so the system can recreate the sheet; callers should use newInstance, which sets the
	 * item.
	 */
	public ActionBottomDialog() {
		imageItems = null;
		imageAdapter = null;
	}

	private void requestStoragePermission() {
		String[] permissions = new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		// The picker opens directly only if read and write access are both already granted;
		// otherwise the request uses code 2, which onRequestPermissionsResult matches.
		if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
			openFilePicker();
		} else {
			requestPermissions(permissions, 2);
		}
	}

	private static void expandBottomSheet(final DialogInterface dialog) {
		BottomSheetDialog d = (BottomSheetDialog) dialog;
		// design_bottom_sheet is the Material dialog's sheet container, and expanding it shows the
		// whole form instead of the default peek height.
		View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
		if (bottomSheet != null) {
			BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		}
	}

	private void onImageAction(ImageSlotModel model, View view) {
		// Slot 0 opens the image picker, slot -1 starts the scanner, other slots hold chosen images
		if(model.getSlotImageID() == 0){
			requestStoragePermission();
		} else if(model.getSlotImageID() == -1) {
			// The scanner is run by the receive parent fragment, found by its tag; the cast
			// assumes the host activity is MainView.
			ItemReceiveParentFragment parent = (ItemReceiveParentFragment) (
					(MainView) activity
			).getSupportFragmentManager().findFragmentByTag("ITEM_RECEIVE_FRAGMENT_TAG");
			if (parent != null) {
				parent.requestCameraAndScan(false);
			}
		}
		else {
			// An image slot is removed only when its remove icon is tapped; a tap elsewhere on the
			// image does nothing.
			if (view.getId() == R.id.removeIcon) {
				int index = imageItems.indexOf(model);
				if (index != -1) {
					imageItems.remove(index);
					imageAdapter.notifyItemRemoved(index);
				}
			}
		}
	}

	public static ActionBottomDialog newInstance(ItemsModel  item) {
		ActionBottomDialog dialog = new ActionBottomDialog();
		dialog.item = item;
		return dialog;
	}

	private void openFilePicker(){
		String rootPath = Environment.getExternalStorageDirectory().toString();
		// Browsing starts in the app's external files directory, which is created if missing; if
		// it cannot be created, the picker does not open.
		String fileStorePath = activity.getExternalFilesDir(null).toString();
		Log.w("ActionBottomDialog", "openFilePicker: "+ fileStorePath);
		File directory = new File(fileStorePath);
		boolean hasDir = directory.exists();
		if(!hasDir){
			hasDir = directory.mkdirs();
		}
		if(hasDir){
			// Request code 3 ties the picker's result to onActivityResult, and the filter shows
			// only jpg, jpeg and png files.
			new FilePicker()
					.withActivity(activity)
					.withCloseMenu(true)
					.withFilter(Pattern.compile(".*\\.(jpg|jpeg|png)$"))
					.withPath(fileStorePath)
					.withRootPath(rootPath)
					.withFilterDirectories(false)
					.withHiddenFiles(false)
					.withTitle("Select Image")
					.withRequestCode(3)
					.start();
		}
	}

	private void setupProblemSpinner() {
		problemTypes = new ArrayList<>(Arrays.asList("Product already opened", "Items damaged", "Product is different from requirement"));
		// The last entry is a hint that is kept out of the drop-down
		problemTypes.add("Select Problem");
		AutoCompleteAdapter auto = new AutoCompleteAdapter(activity, R.layout.drop_down_list_text_view, problemTypes) {
			@Override
			public int getCount() {
				// Reporting one fewer than the list size hides the trailing hint, so with four
				// entries the drop-down offers only positions 0 to 2.
				return problemTypes.size() - 1;
			}
		};
		problemSpinner.setAdapter(auto);
		problemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selecting the hint, which is position 3 here, leaves selectedProblem unchanged.
				if((problemTypes.size() - 1) != position){
					selectedProblem = problemTypes.get(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		int spinnerDefaultPosition = problemTypes.size() - 1;
		problemSpinner.setSelection(spinnerDefaultPosition);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A sheet recreated by the system through the public constructor has no item, so it closes
		// at once.
		if(item == null) {
			dismiss();
			return;
		}
		if(getActivity() != null) {
			activity = getActivity();
			FragmentActivity fragmentActivity = (FragmentActivity) activity;
			imageLoader = new ImageLoader(fragmentActivity);
			imageLoader.loadImage(item.getProductModel().getImageUrl(), itemImage);
			itemNameView.setText(item.getProductModel().getName());
			imageList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
		}
		imageItems = new ArrayList<>();
		// With only these two slots the list has exactly two entries, and confirm reads that as
		// "no image attached".
		imageItems.add(new ImageSlotModel(-1));
		imageItems.add(new ImageSlotModel(0));
		imageAdapter = new MediaUploadAdapter(imageItems, activity);
		imageList.setAdapter(imageAdapter);
		imageAdapter.setOnMediaClickListener(this::onImageAction);
		setupProblemSpinner();
		confirmButton.setOnClickListener(this);
		cancelIcon.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			if (data != null) {
				Uri fileUri = Uri.parse(data.getStringExtra("result_file_path"));
				// The new id is the last entry's id plus one: with slots -1 and 0, the first image
				// gets 1 and the next gets 2. Ids are not renumbered after a removal, so removing
				// id 2 and adding again reuses 2.
				ImageSlotModel slotModel = new ImageSlotModel(imageItems.get(imageItems.size() - 1).getSlotImageID() + 1, fileUri.toString());
				imageItems.add(slotModel);
				imageAdapter.notifyItemInserted(imageItems.size() - 1);
			}
		}
	}

	public void addImageFile(final File imageFile) {
		if (imageFile != null) {
			// Uses the same numbering as onActivityResult, but the slot stores the file's absolute
			// path rather than a URI string.
			ImageSlotModel slotModel = new ImageSlotModel(imageItems.get(imageItems.size() - 1).getSlotImageID() + 1, imageFile.getAbsolutePath());
			imageItems.add(slotModel);
			imageAdapter.notifyItemInserted(imageItems.size() - 1);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if(getDialog() != null){
			getDialog().setOnShowListener(dialog -> expandBottomSheet(dialog));
		}
		View view = inflater.inflate(R.layout.add_product_exception, container, false);
		itemImage = view.findViewById(R.id.itemIcon);
		itemNameView = view.findViewById(R.id.itemName);
		confirmButton = view.findViewById(R.id.confirmButton);
		cancelIcon = view.findViewById(R.id.cancelIcon);
		problemSpinner = view.findViewById(R.id.problemTypeSelector);
		itemNameInput = view.findViewById(R.id.itemNameText);
		imageList = view.findViewById(R.id.imageList);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The listener is dropped on detach so the sheet no longer holds the host after it leaves
		// the activity.
		listener = null;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.confirmButton) {
			if (selectedProblem == null) {
				KeyboardUtils.showToast(activity, "Select problem", Toast.LENGTH_SHORT);
			}
			else if (imageItems.size() == 2) {
				KeyboardUtils.showToast(activity, "Select Issue image", Toast.LENGTH_SHORT);
			}
			else {
				ReceivingRecord record = new ReceivingRecord();
				record.setPriority(0);
				// The picking status is the spinner position, which is 0 to 2 for the three
				// problem types.
				record.setPickingStatus(problemSpinner.getSelectedItemPosition());
				record.setDocumentName(itemNameInput.getText().toString().trim());
				record.setItemsModel(item);
				// Removing index 0 drops the scanner slot, so the picker slot (id 0) is now first
				// in the list given to the record.
				imageItems.remove(0);
				record.setItems(imageItems);
				// Expects setListener to have been called. The listener gets the item itself,
				// while cancel passes null.
				listener.onSubmit(item);
				dismiss();
			}
		} else if (id == R.id.cancelIcon) {
			listener.onSubmit(null);
			dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 2){
			// Grants are checked by position, in the same order as the request array, and both
			// must be granted before the picker opens.
			if(permissions.length > 1 && grantResults.length > 1 &&
					permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) &&
					grantResults[0] == PackageManager.PERMISSION_GRANTED &&
					permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED){
				openFilePicker();
			}
		}
	}

	public void setListener(SubmitListener listener) {
		this.listener = listener;
	}
}
