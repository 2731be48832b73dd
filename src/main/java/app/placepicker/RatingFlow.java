/*
 * Shows addresses for one place key as a bottom sheet and hands the one the user taps to the
 * hosting activity. newInstance stores the key in the arguments. onAttach insists that the host
 * implements RatingCallback. onCreateView binds the views, and onViewCreated starts the fetch
 * through AccountViewModel and observes its LiveData. onResultChanged either shows the error and
 * dismisses, or fills the list. A tap calls listener.onPlaceSelected with that row's AddressModel
 * and closes the sheet.
 */
package app.placepicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.AddressModel;
import app.ui.PlaceAdapter;
import attendance.viewmodel.AccountViewModel;
import ge.ApiResult;
import ge.ErrorPresenter;
import common.Resource;

import java.util.List;

/**
 * A Custom Bottom Sheet Dialog.
 */
public class RatingFlow extends BottomSheetDialogFragment {
    /**
     * Written by newInstance and read in onViewCreated only when the dialog has no arguments.
     * Because it is static, it holds the key from the most recent newInstance call, not one key
     * per dialog.
     */
    private static String sPlaceKey;
    /**
     * Bundle key under which newInstance saves the place key and onViewCreated reads it back.
     */
    private static final String ARG_PLACE_KEY = "place_key";
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * Stays null until a successful result arrives, so the list and click handling exist only
     * after onResultChanged has run.
     */
    private List<AddressModel> places;
    private PlaceAdapter adapter;
    private AccountViewModel viewModel;
    private RatingCallback listener;
    private ImageView closeButton;

    /**
     * Runs once per successful result and replaces any earlier adapter. It needs recyclerView,
     * which onCreateView assigns.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new PlaceAdapter(places, getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPlaceClicked);
    }

    /**
     * position indexes places, the list the adapter was built from. listener is set in onAttach
     * and cleared in onDetach.
     */
    private void onPlaceClicked(int position, View view) {
        listener.onPlaceSelected(places.get(position));
        dismiss();
    }

    /**
     * A Resource whose data is null leaves the progress bar showing and the list untouched. Only a
     * non-null ApiResult ends the loading state.
     */
    private void onResultChanged(View view, Resource resource) {
        ApiResult result = (ApiResult) resource.getData();
        if (result != null) {
            progressBar.setVisibility(View.GONE);
            if (result.isFailed()) {
                ErrorPresenter.showErrorResponse(getActivity(), view, result.getError(), result.getText());
                dismiss();
            } else {
                // places is replaced before setupList, so the new adapter and later clicks both
                // index this list.
                places = (List<AddressModel>) result.getPayload();
                Log.e("ActionBottomDialog", String.valueOf(places.size()));
                setupList();
            }
        }
    }

    public static RatingFlow newInstance(String key) {
        sPlaceKey = key;
        RatingFlow fragment = new RatingFlow();
        Bundle args = new Bundle();
        args.putString(ARG_PLACE_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
        this.viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        if (getContext() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            // The integer product comes first, then the division: a display 2400 px tall gives a
            // minimum list height of 1800 px.
            int maxHeight = height * 3 / 4;
            recyclerView.setMinimumHeight(maxHeight);
        }
        // The key comes from the arguments set by newInstance. The outcome reaches
        // onResultChanged through the observer registered next.
        String placeKey = getArguments() != null ? getArguments().getString(ARG_PLACE_KEY) : sPlaceKey;
        viewModel.fetchAddressesByPostalCode(view, placeKey);
        // getViewLifecycleOwner stops updates once the view is destroyed. LiveData gives the
        // newest value to an observer when it becomes active, so a result posted before this line
        // still reaches it.
        viewModel.getAddressLiveData().observe(getViewLifecycleOwner(), resource -> onResultChanged(view, resource));
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement RatingCallback fails at attach time, so listener is
        // non-null whenever a click can occur.
        if (context instanceof RatingCallback) {
            this.listener = (RatingCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ItemClickListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view to its own container.
        View view = inflater.inflate(R.layout.place_picker_layout, container, false);
        recyclerView = view.findViewById(R.id.placeList);
        progressBar = view.findViewById(R.id.dataLoaderProgressBar);
        closeButton = view.findViewById(R.id.bottomSheetCloseButton);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to the activity.
        listener = null;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }


    public interface RatingCallback {
        void onPlaceSelected(AddressModel address);
    }
}
