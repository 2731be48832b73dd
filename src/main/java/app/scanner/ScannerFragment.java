/*
 * Bottom sheet that runs a camera barcode scanner and reports accepted codes to its host activity
 * through ItemListener. A mode string carried in the arguments picks the flow. "Payment" and
 * "WMS_Scanner" pass the raw text on and close the sheet. Any other mode looks the code up in the
 * local product database, lists new products horizontally and posts a flag to the activity-scoped
 * view model. The camera view is built in onViewCreated, started 200 ms after each resume and
 * stopped on pause and detach. In the lookup flow, decoding resumes one second after each result.
 */
package app.scanner;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.mposhelper.adapters.ScannerProductRecyclerAdapter;

import app.database.PosDatabase;
import app.pos.ProductModel;
import app.prefs.AppPreferences;

import com.google.zxing.Result;

import common.Resource;

import java.util.ArrayList;

import attendance.viewmodel.ChatViewModel;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerFragment extends BottomSheetDialogFragment implements View.OnClickListener, ZXingScannerView.ResultHandler {

    private ViewGroup contentFrame;
    private TextView alertText;
    private ConstraintLayout scannerViewGroup;
    private Button submitButton;
    private ConstraintLayout listLayout;
    private RecyclerView recyclerView;
    private ZXingScannerView scannerView;
    private ScannerProductRecyclerAdapter adapter;
    /**
     * Products accepted while this sheet is open, in scan order. The adapter shows this same list,
     * so items are appended here and then announced to it.
     */
    private ArrayList<ProductModel> scannedItems = new ArrayList<>();
    private PosDatabase productStore;
    private String mode;
    private ImageView logoImage;
    private TextView titleText;
    private ChatViewModel scanViewModel;
    /**
     * Taken from the host context in onAttach and cleared in onDetach.
     */
    private ScannerFragment.ItemListener listener;

    /**
     * Implemented by the host activity. It receives the raw scanned text in the two pass-through
     * modes and the product's stored barcode in lookup mode.
     */
    public interface ItemListener {
        void onProductAdded(String barcode);
    }

    public ScannerFragment() {
    }

    /**
     * data[0] must be the mode string; a missing or non-string entry fails here, and a null mode
     * fails later when compared. It is kept in the arguments, so a recreated sheet has it too.
     */
    private ScannerFragment(Object[] data) {
        Bundle arguments = new Bundle();
        arguments.putString("mode", (String) data[0]);
        setArguments(arguments);
    }

    private void initProductStore() {
        // Created once per fragment instance, so a recreated view reuses the same database helper.
        if (productStore == null) {
            productStore = new PosDatabase(getContext());
        }
    }

    private void setupRecycler() {
        adapter = new ScannerProductRecyclerAdapter(getContext(), scannedItems, new ScannerAdapterListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        if (getActivity() != null) {
            scanViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }
    }

    private void setupView() {
        // mode is read in onCreate, which runs before this. Only the exact string "Payment" gets
        // the QR title.
        String title = mode.equals("Payment") ? "Scan Skash QR Code" : "Scanner";
        titleText.setText(title);
        if (AppPreferences.getInstance(getContext()).isTablet()) {
            ConstraintSet constraintSet = new ConstraintSet();
            // On tablets the scanner layout is re-anchored to start at a guideline and end at the
            // parent's end edge.
            constraintSet.clone(scannerViewGroup);
            constraintSet.connect(R.id.scanner_layout, ConstraintSet.START, R.id.discount_popup_vertical_guideline_2, ConstraintSet.START, 0);
            constraintSet.connect(R.id.scanner_layout, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.applyTo(scannerViewGroup);
        }
        logoImage.setImageResource(R.drawable.back);
        // The scanner view is built in code and added to the frame. The camera itself starts only
        // from onResume.
        scannerView = new ZXingScannerView(getContext());
        contentFrame.addView(scannerView);
        logoImage.setOnClickListener(this);
    }

    private void resetScanner() {
        // Decoding pauses after each delivered result, and this call resumes it with this fragment
        // as handler.
        scannerView.resumeCameraPreview(this);
        alertText.setVisibility(View.GONE);
    }

    private void applyBottomSheetHeight(DialogInterface dialogInterface) {
        // Runs when the dialog shows, and finds the sheet container by the Material library's id.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            int deviceHeight = AppPreferences.getInstance(getContext()).getDisplayHeight();

            if (layoutParams != null) {
                // Sizes the sheet to the stored display height. The sheet is then forced to the
                // expanded state so it opens fully rather than at peek height.
                layoutParams.height = deviceHeight;
            }

            bottomSheet.setLayoutParams(layoutParams);
            if (AppPreferences.getInstance(BaseApplication.getAppContext()).isTablet())
                bottomSheet.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.appTransparent2));

            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.sales_title);
        contentFrame = view.findViewById(R.id.content_frame);
        alertText = view.findViewById(R.id.scanner_alert);
        scannerViewGroup = view.findViewById(R.id.scanner_view_group);
        submitButton = view.findViewById(R.id.scanner_submit);
        recyclerView = view.findViewById(R.id.scanner_recycler);
        listLayout = view.findViewById(R.id.scanner_list_layout);
        logoImage = view.findViewById(R.id.sales_logo);
        // setupView runs first, because it reads mode and creates scannerView. setupRecycler needs
        // the views found above.
        setupView();
        initProductStore();
        initViewModel();
        setupSubmitButton();
        setupRecycler();
    }

    @Override
    public void handleResult(Result rawResult) {
        ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        toneGen.startTone(ToneGenerator.TONE_PROP_BEEP);
        // Both pass-through modes hand over the raw text and close, with no database lookup.
        if (mode.equals("Payment")) {
            listener.onProductAdded(rawResult.getText());
            dismiss();
        } else if (mode.equals("WMS_Scanner")) {
            listener.onProductAdded(rawResult.getText());
            dismiss();
        } else {
            // In lookup mode a code is accepted only if it maps to a product with a positive store
            // item id that is not already in the cart. For example, scanning a product already in
            // the cart shows the second alert and adds nothing.
            ProductModel product = productStore.getProductByBarcode(rawResult.getText());
            if (product != null && product.getStoreItemId() > 0) {
                if (!productStore.hasCartItemForProduct(product.getStoreItemId())) {
                    listener.onProductAdded(product.getBarcode());
                    // The list layout becomes visible on the first accepted product. Both branches
                    // append and notify the new last position, so the third product notifies
                    // position 2.
                    if (scannedItems.size() == 0) {
                        listLayout.setVisibility(View.VISIBLE);
                        scannedItems.add(product);
                        adapter.notifyItemChanged(scannedItems.size() - 1);
                    } else {
                        scannedItems.add(product);
                        adapter.notifyItemChanged(scannedItems.size() - 1);
                    }
                    // 250 ms later, true is posted to the shared view model's flagT.
                    new Handler().postDelayed(this::requestScanReset, 250);
                } else {
                    alertText.setText(getString(R.string.scanner_alert2));
                    alertText.setVisibility(View.VISIBLE);
                }
            } else {
                alertText.setText(getString(R.string.scanner_alert));
                alertText.setVisibility(View.VISIBLE);
            }
            // Every lookup outcome, whether accepted or alerted, resumes decoding and hides the
            // alert after one second.
            new Handler().postDelayed(this::resetScanner, 1000);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ItemListener, and any other context makes attaching
        // throw.
        if (context instanceof ScannerFragment.ItemListener) {
            listener = (ScannerFragment.ItemListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the sheet has no arguments, as with the empty constructor.
        mode = requireArguments().getString("mode");
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogResizeTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A DialogFragment creates its dialog before onCreateView, so the show listener can be
        // attached here to size and expand the sheet.
        if (getDialog() != null) {
            getDialog().setOnShowListener(this::applyBottomSheetHeight);
        }
        return inflater.inflate(R.layout.scanner_layout, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The camera is also stopped in onPause. Clearing the listener keeps results from reaching
        // a detached host.
        scannerView.stopCamera();
        listener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back logo is handled, and it dismisses only while an activity is attached.
            case R.id.sales_logo:
                if (getActivity() != null) dismiss();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the delayed camera start, so frames decoded after starting
        // reach handleResult.
        scannerView.setResultHandler(this);
        new Handler().postDelayed(this::resumeScanner, 200);
    }

    private void requestScanReset() {
        // Emits true on the shared view model's flagT, which any observer in the same activity
        // receives.
        scanViewModel.flagT.setValue(new Resource<Boolean>(true));
    }

    private void resumeScanner() {
        scannerView.startCamera();
    }

    private void onSubmitClicked(View view) {
        // Submitting only closes the sheet, because accepted products were already reported one by
        // one in handleResult.
        dismiss();
    }

    public static ScannerFragment newInstance(Object[] data) {
        return new ScannerFragment(data);
    }

    private void setupSubmitButton() {
        submitButton.setOnClickListener(this::onSubmitClicked);
    }
}
