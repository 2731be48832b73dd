/*
 * Shows package groups in a bottom sheet so the user can choose one for a transfer or ask for a
 * new package. The groups come in through newInstance and are kept in fields. A group is marked by
 * setting its summary's selected value to 1, and the old one is reset to 0 before its row is
 * refreshed. Confirming reports the chosen summary's package id, name and type to the
 * PackageActionListener and closes the sheet. setListener must be called before either confirm
 * button is pressed, and onDetach clears the listener.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stock.model.Sale;
import app.stock.model.ShipmentBundle;
import app.utils.KeyboardUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.transfer.betweenlocation.TransferTblPackageRecyclerAdapter;

import image.ImageLoader;

import java.util.ArrayList;

public class TransferPackageBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private Activity activity;
    private ArrayList<Sale> packages;
    private ArrayList<ShipmentBundle> packageGroups;
    /**
     * Starts at 0, so the first group is preselected in onViewCreated, which needs packageGroups
     * to contain at least one group.
     */
    private int selectedIndex = 0;

    private ImageLoader dialogHelper;
    private PackageActionListener listener;
    private TransferTblPackageRecyclerAdapter packageAdapter;
    private RecyclerView packageRecycler;
    private Button confirmButton;
    private Button confirmNewButton;
    private ImageView closeIcon;

    public TransferPackageBottomSheet() {
    }

    public static TransferPackageBottomSheet newInstance(ArrayList<Sale> packages, ArrayList<ShipmentBundle> packageGroups) {
        TransferPackageBottomSheet fragment = new TransferPackageBottomSheet();

        // The lists are stored in fields, not arguments, so an instance re-created through the
        // no-arg constructor has null packageGroups and is dismissed in onViewCreated.
        fragment.packages = packages;
        fragment.packageGroups = packageGroups;

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (packageGroups == null) {
            dismiss();
            return;
        }

        if (getActivity() != null) {
            activity = getActivity();
            dialogHelper = new ImageLoader((FragmentActivity) activity);
        }

        confirmButton.setOnClickListener(this);
        confirmNewButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        packageGroups.get(selectedIndex).getSummary().setSelected(1);

        setupAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The show listener is attached before the dialog appears, so the sheet opens fully
        // expanded instead of at its collapsed height.
        if (getDialog() != null) {


            getDialog().setOnShowListener((final DialogInterface dialog) -> {

                expandBottomSheet(dialog);
            });
        }

        View root = inflater.inflate(R.layout.bottomsheet_transfer_packing, container, false);

        packageRecycler = root.findViewById(R.id.wms_transfer_package_recycler);
        confirmButton = root.findViewById(R.id.confirmButton);
        confirmNewButton = root.findViewById(R.id.confirmNewButton);

        closeIcon = root.findViewById(R.id.cancelIcon);

        return root;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    private void setupAdapter() {

        packageAdapter = new TransferTblPackageRecyclerAdapter(getContext(), null, 0,
                packageGroups, args -> onPackageSelected(args));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        packageRecycler.setLayoutManager(mLayoutManager);
        packageRecycler.setItemAnimator(new DefaultItemAnimator());
        packageRecycler.setAdapter(packageAdapter);
    }

    /**
     * Clears the old summary's flag and refreshes its row only when the position changes, then
     * marks and refreshes the tapped row; tapping the same row only refreshes it.
     */
    private void onPackageSelected(Object[] objData) {
        int position = (int) objData[0];
        if (position != selectedIndex) {

            packageGroups.get(selectedIndex).getSummary().setSelected(0);
            packageAdapter.notifyItemChanged(selectedIndex);
        }
        selectedIndex = position;
        packageGroups.get(selectedIndex).getSummary().setSelected(1);
        packageAdapter.notifyItemChanged(selectedIndex);


    }

    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        final BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container view inside BottomSheetDialog whose
        // behavior controls the expanded state.
        final View bottomSheetInternal = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:

                // Groups whose first item has processed code 4 or 7 are rejected as already loaded. An
                // empty group passes this check.
                if (packageGroups.get(selectedIndex).getItems().size() > 0
                        && (packageGroups.get(selectedIndex).getItems().get(0).getProcessed() == 4
                        || packageGroups.get(selectedIndex).getItems().get(0).getProcessed() == 7)) {

                    KeyboardUtils.showToast(getContext(), "Package Already Loaded");

                } else {
                    listener.onAction(packageGroups.get(selectedIndex).getSummary().getPackageId(),
                            packageGroups.get(selectedIndex).getSummary().getName(),
                            packageGroups.get(selectedIndex).getSummary().getPackageTypeId());

                    dismiss();
                }
                break;

            case R.id.confirmNewButton:

                // Reports id 0, an empty title and type 0 instead of a group's summary, then
                // closes the sheet.
                listener.onAction(0, "", 0);
                dismiss();
                break;

            case R.id.cancelIcon:


                dismiss();
                break;

        }
    }

    public void setListener(PackageActionListener listener) {

        this.listener = listener;
    }


    /**
     * Receives either the selected group's package id, name and package type id, or 0, "" and 0
     * from the new-package button.
     */
    public interface PackageActionListener {

        void onAction(int id, String title, int type);

    }


}
