/*
 * Wraps the scanner bottom-sheet layout so callers reach its views through typed fields instead of
 * repeated id lookups. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind finds each required child by id and stops at the first one absent; only when all
 * are found does it call the private constructor. The progress area is wrapped in its own
 * IconStatusBinding, so its views are reached through progressLayout. Every field is final and set
 * once, so a binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.codescanner.CodeScannerView;
import com.dormedor.corporate.acc_13.app_1.R;

import androidx.viewbinding.ViewBindings;

public final class BottomsheetScanQrBinding {
    /**
     * The root of the tree that bind received, reachable only through getRoot; every public field
     * is a view somewhere under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final CodeScannerView scannerView;

    @NonNull
    public final Guideline horizontalGuideline2;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Holds a nested binding built from the view with id progressLayout, not the raw view itself.
     */
    @NonNull
    public final IconStatusBinding progressLayout;

    @NonNull
    public final Guideline registrationGuideline1;

    @NonNull
    public final TextView scanQrLabel;

    @NonNull
    public final ConstraintLayout scannerBottomSheet;

    @NonNull
    public final ConstraintLayout scanQrHeadingLayout;

    @NonNull
    public final Guideline verticalGuideline1;

    @NonNull
    public final Guideline verticalGuideline2;

    private BottomsheetScanQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull CodeScannerView scannerView, @NonNull Guideline horizontalGuideline2,
            @NonNull LottieAnimationView lottieView, @NonNull IconStatusBinding progressLayout,
            @NonNull Guideline registrationGuideline1, @NonNull TextView scanQrLabel,
            @NonNull ConstraintLayout scannerBottomSheet, @NonNull ConstraintLayout scanQrHeadingLayout,
            @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.scannerView = scannerView;
        this.horizontalGuideline2 = horizontalGuideline2;
        this.lottieView = lottieView;
        this.progressLayout = progressLayout;
        this.registrationGuideline1 = registrationGuideline1;
        this.scanQrLabel = scanQrLabel;
        this.scannerBottomSheet = scannerBottomSheet;
        this.scanQrHeadingLayout = scanQrHeadingLayout;
        this.verticalGuideline1 = verticalGuideline1;
        this.verticalGuideline2 = verticalGuideline2;
    }

    /**
     * For a binding made by inflate, this is the freshly inflated tree, already added to parent
     * when attachToParent was true.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root rather than the
        // parent; parent still supplies layout params, and any attaching is done by addView below.
        View root = inflater.inflate(R.layout.bottomsheet_scan_qr_widget, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetScanQrBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookups run in a fixed order and stop at the first miss, so when several views are
        // absent only the earliest in this sequence is named; the return at the end is reached
        // only when all eleven are found.
        missingId: {
            id = R.id.close_scanner_bottomsheet_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.content_frame;
            CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
            if (scannerView == null) {
                break missingId;
            }

            id = R.id.horizontal_guideline_2;
            Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalGuideline2 == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            // Kept as a plain View because it is wrapped by IconStatusBinding.bind below rather
            // than stored directly.
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so a missing view is never passed on here; the
            // nested binding, not the view, goes into the constructor.
            IconStatusBinding binding_progressLayout = IconStatusBinding.bind(progressLayout);

            id = R.id.registration_horizontal_guideline_1;
            Guideline registrationGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (registrationGuideline1 == null) {
                break missingId;
            }

            id = R.id.scan_qr_label;
            TextView scanQrLabel = ViewBindings.findChildViewById(rootView, id);
            if (scanQrLabel == null) {
                break missingId;
            }

            id = R.id.scanner_bottom_sheet_viewgroup;
            ConstraintLayout scannerBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (scannerBottomSheet == null) {
                break missingId;
            }

            id = R.id.scanqr_heading_layout;
            ConstraintLayout scanQrHeadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (scanQrHeadingLayout == null) {
                break missingId;
            }

            id = R.id.vertical_guideline_1;
            Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline1 == null) {
                break missingId;
            }

            id = R.id.vertical_guideline_2;
            Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline2 == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after all lookups have succeeded.
            return new BottomsheetScanQrBinding((ConstraintLayout) rootView, closeButton, scannerView,
                    horizontalGuideline2, lottieView, binding_progressLayout, registrationGuideline1, scanQrLabel,
                    scannerBottomSheet, scanQrHeadingLayout, verticalGuideline1, verticalGuideline2);
        }
        // Example: if the view with id lottie is absent, the break leaves id at R.id.lottie, and
        // getResourceName turns it into a name of the form package:id/lottie for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never receive a binding
        // with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
