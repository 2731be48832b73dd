/*
 * Shows a camera code scanner in a bottom sheet that opens fully expanded and hands decoded text
 * to a listener taken from a payload array. onCreateView creates the CodeScanner over the layout's
 * scanner view. onViewCreated sets it to all formats, single scan mode, autofocus and no flash,
 * and installs the decode and error callbacks. The preview is started on resume through
 * stopScanning, and the scanner's resources are released on pause. A decoded result goes to the
 * listener on the UI thread and closes the sheet, while a scanning error shows a message and
 * closes it.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ScanMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.utils.KeyboardUtils;

public class ScanQrBottomSheet extends BottomSheetDialogFragment implements ZXingScannerView.ResultHandler {

    com.budiyev.android.codescanner.CodeScanner codeScanner;
    CodeScannerView scannerView;

    public interface ScanResultListener{
        void onScanResult(String scannedText);
    }
    ScanResultListener resultListener;

    @BindView(R.id.close_scanner_bottomsheet_close)
    ImageView close;
    public ScanQrBottomSheet(Object[] payload) {
        // payload[0] must be a ScanResultListener. An empty array throws
        // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
        resultListener = (ScanResultListener) payload[0];
    }
    public ScanQrBottomSheet() {

    }
    public static ScanQrBottomSheet newInstance(Object[] payload){
        // A null payload gives a sheet with no listener. It still scans, but decoded results are
        // dropped and the sheet stays open.
        return payload != null ? new ScanQrBottomSheet(payload) : new ScanQrBottomSheet();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottomsheet_scan_qr, container, false);
        scannerView = v.findViewById(R.id.content_frame);
        // The scanner is created here, before onViewCreated configures it, because it needs the
        // scanner view from this layout.
        codeScanner = new CodeScanner(getActivity(), scannerView);
        return v;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        codeScanner.setCamera(-1);
        codeScanner.setFormats(CodeScanner.ALL_FORMATS);
        codeScanner.setScanMode(ScanMode.SINGLE);
        codeScanner.setAutoFocusEnabled(true);
        codeScanner.setFlashEnabled(false);
        codeScanner.setDecodeCallback(
            new DecodeCallback() {
                @Override
                public void onDecoded(@androidx.annotation.NonNull Result result) {

                    // Delivery and dismissal go through runOnUiThread, whatever thread the decoder
                    // calls back on.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(resultListener != null){
                                // Result.toString gives the decoded text. Because dismiss sits
                                // inside the null check, a scan does not close a sheet that has no
                                // listener.
                                resultListener.onScanResult(result.toString()); //scannedText

                                dismiss();
                            }
                        }
                    });
                }
        });
        codeScanner.setErrorCallback(new com.budiyev.android.codescanner.ErrorCallback() {
            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
                // The exception's message is appended to the text, and every error closes the
                // sheet whether or not there is a listener.
                KeyboardUtils.showMessage(getActivity(), "Error While Scanning: "+e.getMessage());
                dismiss();
            }
        });

        // This runs after ButterKnife.bind has set close, because before that the field is null.
        setupCloseButton();


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> expandSheet(dialog1));
        return dialog;
    }

    private static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bs = BottomSheetBehavior.from(bottomSheet);
        bs.setState(BottomSheetBehavior.STATE_EXPANDED);

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleResult(Result result) {

    }

    /**
     * The scanner is stopped in onResume so it does not keep running after this stage of the fragment
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This starts the camera preview each time the sheet resumes, after onPause has released
        // the scanner's resources.
        stopScanning();
    }

    @Override
    public void onPause() {
        // Resources are released before the base pause runs, and onResume starts the preview
        // again.
        codeScanner.releaseResources();
        super.onPause();
    }

    void stopScanning() {
        // This starts the CodeScanner preview, and its one call is in onResume.
        codeScanner.startPreview();
    }

    void setupCloseButton(){
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
