/*
 * Shows a bottom sheet that lists transfer package types and hands the tapped one to a
 * TypeListener. The list and the listener arrive through newInstance, which copies the list into
 * the sheet's own ArrayList. onCreateView inflates the layout and registers a show listener that
 * fully expands the sheet. onViewCreated then wires the cancel icon and builds the recycler. A tap
 * clears the selected flag on the row at selectedIndex, and after 250 ms passes the tapped item to
 * the listener and dismisses the sheet.
 */
package transfer.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;
import app.stock.model.Transfer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.wms.adapter.TransferPackageTypesRecyclerAdapter;

import java.util.ArrayList;

public class PackageTypeBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    //region Fields

    private RecyclerView packageTypesList;
    private ImageView cancelIcon;

    //endregion

    //region Data

    private TransferPackageTypesRecyclerAdapter adapter;
    /**
     * The sheet's own copy of the types. The adapter is given this same list, so positions from
     * click events index into it.
     */
    private ArrayList<Transfer> packageTypes = new ArrayList<>();
    private Marker callback;
    private ImageLoader imageLoader;
    private Activity activity;

    /**
     * Index of the row whose selected flag is cleared on a click. Nothing in this class assigns
     * it, so it stays 0.
     */
    private int selectedIndex = 0;
    private TypeListener selectionListener;

    //endregion

    //region Fragment Lifecycle

    public PackageTypeBottomSheet() {
        // Used by the fragment manager when it recreates the sheet.
    }

    /**
     * Private so that callers go through newInstance. It copies the given list's elements with
     * clear then addAll rather than keeping the caller's list object.
     */
    private PackageTypeBottomSheet(ArrayList<Transfer> packageTypes, TypeListener listener) {
        this.packageTypes.clear();
        this.packageTypes.addAll(packageTypes);
        this.selectionListener = listener;
    }

    //endregion

    //region Basic UI

    private void setupRecycler() {
        // The adapter reports a click as an Object array whose first element is the row position.
        // The other two constructor arguments are passed as null and 0.
        adapter = new TransferPackageTypesRecyclerAdapter(getContext(), null, 0, packageTypes, eventResult -> {
            onItemClicked(eventResult);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        packageTypesList.setLayoutManager(layoutManager);
        packageTypesList.setItemAnimator(new DefaultItemAnimator());
        packageTypesList.setAdapter(adapter);
    }

    /**
     * The item is looked up before dismissing, so the position must lie within the list copied at
     * creation.
     */
    private void dismissWithSelection(int position) {
        selectionListener.onTypeSelected("", packageTypes.get(position));
        dismiss();
    }

    private void onItemClicked(Object[] objects) {
        // The first event value is the clicked item's position
        int position = (Integer) objects[0];
        // Clearing the flag and notifying that one row lets the recycler redraw it while the
        // delayed dismissal is still pending.
        packageTypes.get(selectedIndex).setSelected(0);
        adapter.notifyItemChanged(selectedIndex);

        // The 250 ms delay leaves time for the row change to show. The lambda captures the tapped
        // position, so the listener receives the tapped item.
        new Handler().postDelayed(() -> dismissWithSelection(position), 250L);
    }

    //endregion

    //region Callbacks

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            activity = getActivity();
            imageLoader = new ImageLoader((FragmentActivity) activity);
        }

        // The cancel icon and the recycler were both found in onCreateView, which runs before this
        // method, so both are non-null here.
        cancelIcon.setOnClickListener(this);

        setupRecycler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so a show listener set here fires when
        // the sheet appears.
        if (getDialog() != null)
            getDialog().setOnShowListener(PackageTypeBottomSheet::expandBottomSheet);

        View view = inflater.inflate(R.layout.bottom_sheet_transfer_package_types, container, false);
        packageTypesList = view.findViewById(R.id.wms_transfer_package_type_recycler);
        cancelIcon = view.findViewById(R.id.cancelIcon);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        callback = null;
    }

    //endregion

    //region View Events

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cancelIcon) {
            dismiss();
        }

    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. If the
     * design_bottom_sheet container is not found, the sheet keeps its default collapsed state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {

        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

        View sheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (sheetView != null)
            BottomSheetBehavior.from(sheetView).setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    //endregion

    //region Follow Up Interface

    public interface Marker { }

    //endregion

    //region Public API

    public static PackageTypeBottomSheet newInstance(ArrayList<Transfer> packageTypes, TypeListener listener) {
        return new PackageTypeBottomSheet(packageTypes, listener);
    }

    public interface TypeListener {
        /**
         * The selected package type is passed as a plain Object, together with a box number
         * string.
         */
        void onTypeSelected(String boxNumber, Object product);
    }

    //endregion

}
